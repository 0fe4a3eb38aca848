// Stand-in for the DLNA stack's controller side (DMC -> renderer): no TV answers on this machine, so each renderer (by udn)
// keeps what the app asked of it and plays as a clock runs: the position grows while playing, the play ends at the duration
// given (0 = unknown, no end); no picture. A renderer that is a TV box also holds its own download tasks (put in with
// addBoxDownload, each a JSON object with the download table's column names), which the phone lists, pauses, resumes
// and deletes.
package com.zalnera.dlna;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DLNASdkDMC {
    private static final class Renderer {
        String uri;
        String title;
        int duration;
        int volume = 50;
        int base;
        long since;
        boolean playing;

        int position() {
            int p = base + (playing ? (int) ((SystemClock.elapsedRealtime() - since) / 1000) : 0);
            return duration > 0 ? Math.min(p, duration) : p;
        }
    }

    private static final Map<String, Renderer> renderers = new HashMap<>();
    /** udn of a TV box → its download tasks. */
    private static final Map<String, List<JSONObject>> boxDownloads = new HashMap<>();

    private DLNASdkDMC() {
    }

    private static Renderer get(String udn) {
        Renderer r = renderers.get(udn);
        if (r == null) {
            r = new Renderer();
            renderers.put(udn, r);
        }
        return r;
    }

    /** Sets the renderer's media and plays it from startSeconds. */
    public static synchronized void play(String udn, String uri, String title, int durationSeconds, int startSeconds) {
        Renderer r = get(udn);
        r.uri = uri;
        r.title = title;
        r.duration = durationSeconds;
        r.base = startSeconds;
        r.since = SystemClock.elapsedRealtime();
        r.playing = true;
    }

    public static synchronized void setPaused(String udn, boolean paused) {
        Renderer r = get(udn);
        r.base = r.position();
        r.since = SystemClock.elapsedRealtime();
        r.playing = !paused && r.uri != null;
    }

    public static synchronized void seek(String udn, int seconds) {
        Renderer r = get(udn);
        r.base = seconds;
        r.since = SystemClock.elapsedRealtime();
    }

    public static synchronized void stop(String udn) {
        renderers.remove(udn);
    }

    public static synchronized void setVolume(String udn, int volume) {
        get(udn).volume = volume;
    }

    public static synchronized int getVolume(String udn) {
        return get(udn).volume;
    }

    /** The media the renderer holds, or null when it holds none (stopped or never set). */
    public static synchronized String getUri(String udn) {
        Renderer r = renderers.get(udn);
        return r == null ? null : r.uri;
    }

    public static synchronized int getPosition(String udn) {
        return get(udn).position();
    }

    public static synchronized int getDuration(String udn) {
        return get(udn).duration;
    }

    /** Playing and not yet at the end. */
    public static synchronized boolean isPlaying(String udn) {
        Renderer r = renderers.get(udn);
        return r != null && r.playing && (r.duration <= 0 || r.position() < r.duration);
    }

    /** Puts a download task on the TV box udn (it becomes a box that answers download requests). */
    public static synchronized void addBoxDownload(String udn, JSONObject task) {
        List<JSONObject> tasks = boxDownloads.get(udn);
        if (tasks == null) {
            tasks = new ArrayList<JSONObject>();
            boxDownloads.put(udn, tasks);
        }
        tasks.add(task);
    }

    /** The box's tasks as a JSON array: view "1" the finished ones (control 3), else the others; null when no box answers. */
    public static synchronized String getDownloadList(String udn, String view) {
        List<JSONObject> tasks = boxDownloads.get(udn);
        if (tasks == null) {
            return null;
        }
        JSONArray out = new JSONArray();
        for (JSONObject task : tasks) {
            if ((task.optInt("control") == 3) == "1".equals(view)) {
                out.put(task);
            }
        }
        return out.toString();
    }

    /** Command "0" pauses (control 2), "1" resumes (control 1), "2" deletes the task id; answers "0" when done, else "1". */
    public static synchronized String updateDownload(String udn, String id, String command) {
        List<JSONObject> tasks = boxDownloads.get(udn);
        for (Iterator<JSONObject> it = tasks == null ? null : tasks.iterator(); it != null && it.hasNext();) {
            JSONObject task = it.next();
            if (!id.equals(task.optString("_id"))) {
                continue;
            }
            try {
                if ("2".equals(command)) {
                    it.remove();
                } else if ("0".equals(command) || "1".equals(command)) {
                    task.put("control", "0".equals(command) ? 2 : 1);
                } else {
                    return "1";
                }
            } catch (JSONException e) {
                return "1";
            }
            return "0";
        }
        return "1";
    }
}
