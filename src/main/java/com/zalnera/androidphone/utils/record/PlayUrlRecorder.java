package com.zalnera.androidphone.utils.record;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the play addresses a player opened, newest last (at most MAX), for the player's diagnosis.
 */
public class PlayUrlRecorder {

    static final int MAX = 20;

    private final List<String> urls = new ArrayList<String>();

    public synchronized void record(String url) {
        if (url == null) {
            return;
        }
        if (urls.size() == MAX) {
            urls.remove(0);
        }
        urls.add(url);
        LogUtils.info("play url: " + url);
    }

    public synchronized List<String> getUrls() {
        return new ArrayList<String>(urls);
    }
}
