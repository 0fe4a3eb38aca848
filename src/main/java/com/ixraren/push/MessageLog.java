/*
 * Keeps a file-backed record of received message ids for duplicate detection. Each file line reads
 * "seconds id". Construction loads the file and then compacts, which drops old entries from the
 * head, rewrites the file and opens an append writer. log adds to memory, appends and flushes a
 * line, and compacts at most once a day. The ids set mirrors entries so contains is a hash lookup.
 * I/O failures are ignored, so the memory state keeps working when the file cannot be used.
 */
package com.ixraren.push;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

class MessageLog {
  private final String filePath;
  /**
   * Append-mode writer; it is null after close or a failed open, and then log updates memory only.
   */
  private BufferedWriter writer;

  /**
   * Kept in time order because log appends the current time; compact relies on this to stop at the
   * first recent entry.
   */
  private final List<LogEntry> entries = new LinkedList<LogEntry>();
  private final Set<String> ids = new HashSet<String>();

  /**
   * In seconds; log compares it with now to compact once per day.
   */
  private long lastCompacted = System.currentTimeMillis() / 1000;

  /**
   * Constructor.
   * 
   * @param filePath path of the storage file.
   */
  MessageLog(String filePath) {
    this.filePath = filePath;

    // Loading comes first so compact can drop expired entries and rewrite the file before any
    // appending.
    load();
    compact();
  }

  private void load() {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(filePath));
      String line;
      while ((line = reader.readLine()) != null) {
        String[] toks = null;
        try {
          // Splits on runs of spaces; for example, "100 abc" gives time 100 and id abc, and any
          // line without exactly two tokens is skipped.
          toks = line.split(" +");
          if (toks.length == 2) {
            entries.add(new LogEntry(Long.parseLong(toks[0]), toks[1]));
            ids.add(toks[1]);
          }
        } catch (Exception e) {
          // A non-numeric time throws NumberFormatException, and only that line is skipped.
          ;
        }
      }
    } catch (IOException e) {
      // A missing file is a FileNotFoundException, which leaves the log empty.
      ;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          ;
        }
      }
    }
  }

  /**
   * After close, log still updates memory and stops writing until compact reopens the writer.
   */
  synchronized void close() {
    if (writer != null) {
      try {
        System.out.println("PushMessageReceiverImpl MessageLogger close()");
        writer.close();
        writer = null;
      } catch (IOException e) {
        ;
      }
    }
  }

  /**
   * Checks the specified message id exists or not.
   * 
   * @param msgId the message id.
   * @return {@code true} if the message id exists, else {@code false}.
   */
  synchronized boolean contains(String msgId) {
    boolean result = ids.contains(msgId);
    System.out.println("PushMessageReceiverImpl MessageLogger contains():" + result);
    return result;
  }

  /**
   * Drops the useless message information.
   */
  synchronized void compact() {
    long now = System.currentTimeMillis() / 1000;
    lastCompacted = now;

    Iterator<LogEntry> iter = entries.iterator();
    if (iter.hasNext()) {
      LogEntry entry = iter.next();

      // Pruning runs only when the oldest entry is older than 60 days (5,184,000 s); then later
      // entries older than 30 days go too. For example, with now at day 100, entries from days 10,
      // 50 and 80 lose days 10 and 50 and stop at day 80. If the oldest is younger than 60 days,
      // nothing is removed.
      if (entry.time + 60 * 24 * 60 * 60 < now) {
        System.out.println("PushMessageReceiverImpl MessageLogger dropExpiredLog()1 msgid:"
            + entry.msgId);
        // More than 60 days
        ids.remove(entry.msgId);
        iter.remove();

        while (iter.hasNext()) {
          entry = iter.next();
          // More than 30 days
          if (entry.time + 30 * 24 * 60 * 60 < now) {
            System.out.println("PushMessageReceiverImpl MessageLogger dropExpiredLog()2 msgid:"
                + entry.msgId);
            ids.remove(entry.msgId);
            iter.remove();
          } else
            break;
        }

        // Rewrites the storage file with the remaining entries.
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e) {
            ;
          }
          writer = null;
        }

        BufferedWriter newWriter = null;
        try {
          // FileWriter without the append flag truncates, leaving only the surviving entries.
          newWriter = new BufferedWriter(new FileWriter(filePath));
          for (LogEntry e : entries) {
            newWriter.write(Long.toString(e.time));
            newWriter.write(' ');
            newWriter.write(e.msgId);
            newWriter.newLine();
          }
        } catch (IOException e) {
          // A failed rewrite leaves the file partial while memory already reflects the pruning.
          ;
        } finally {
          if (newWriter != null) {
            try {
              newWriter.close();
            } catch (IOException e) {
              ;
            }
          }
        }
      }
    }

    // Reopens the append writer after a rewrite; it also opens the first writer when called from
    // the constructor.
    if (writer == null) {
      try {
        writer = new BufferedWriter(new FileWriter(filePath, true));
      } catch (IOException e) {
        ;
      }
    }
  }

  /**
   * Logs the message id.
   * 
   * @param msgId the message id.
   */
  synchronized void log(String msgId) {
    long now = System.currentTimeMillis() / 1000;
    // Memory is updated even when no writer is open, so contains still sees the id.
    entries.add(new LogEntry(now, msgId));
    ids.add(msgId);

    if (writer != null) {
      try {
        System.out.println("PushMessageReceiverImpl MessageLogger log() msgid:" + msgId);
        writer.write(Long.toString(now));
        writer.write(' ');
        writer.write(msgId);
        writer.newLine();
        // Flushing each line means the record reaches the file without waiting for close.
        writer.flush();
      } catch (IOException e) {
        ;
      }
    }

    // For example, with lastCompacted at 1000, the next compaction runs on the first log at now of
    // 87400 or later.
    if (lastCompacted + (3600 * 24) <= now) {
      compact();
    }
  }

}
