// Stand-in for the DLNA stack's controller side (DMC -> renderer): no TV answers on this machine, so each renderer (by udn)
// keeps what the app asked of it and plays as a clock runs: the position grows while playing, the play ends at the duration
// given (0 = unknown, no end); no picture.
package com.zalnera.dlna;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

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
}
