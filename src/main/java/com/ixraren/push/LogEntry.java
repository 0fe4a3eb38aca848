/*
 * One stored record: the receipt time in epoch seconds and a message id. Building one prints it to
 * standard output.
 */
package com.ixraren.push;

class LogEntry {
  
  long time;
  String msgId;

  LogEntry(long time, String msgId) {
    this.time = time;
    this.msgId = msgId;
    System.out.println("PushMessageReceiverImpl MessageLogger LogItem [time: " + time + ", msgid: " + msgId + "]");
  }
}
