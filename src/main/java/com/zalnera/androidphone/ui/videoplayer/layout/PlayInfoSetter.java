/*
 * Receives a live-channel pick, copies its name, id, url and category into the LiveVideo given at
 * construction, sends that object to setEpisode, and closes the right panel.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import com.zalnera.android.data.model.LiveVideo;

class PlayInfoSetter implements OnLiveSelectedListener {
	final PlayerControlPanel panel;
    private final LiveVideo info;

    PlayInfoSetter(PlayerControlPanel panel, LiveVideo info) {
        this.panel = panel;
        this.info = info;
    }

    @Override
    public void onLiveSelected(String name, String id, String url, String category) {
        // Each call overwrites the same LiveVideo object, so a later pick replaces the values of
        // an earlier one.
        info.url = url;
        info.name = name;
        info.id = id;
        info.setCategory(category);
        panel.controller2.controlCall.setEpisode(info);
        panel.hideRightPanel();
    }
}
