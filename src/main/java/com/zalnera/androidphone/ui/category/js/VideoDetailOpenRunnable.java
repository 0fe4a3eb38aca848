/*
 * Opens a detail screen for a video id. run checks playerObj.live to choose between the live
 * detail activity, which receives a LiveVideo, and the channel detail activity, which receives a
 * ChannelInfo. Both intents carry view_from 11 and, when non-null, the url and name extras, and
 * both are started from the PlayerObj's activity.
 */
package com.zalnera.androidphone.ui.category.js;

import android.content.Intent;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;

class VideoDetailOpenRunnable implements Runnable {
    final PlayerObj playerObj;
    private final int     vid;
    private final int     pid;
    private final String  url;
    private final String  name;

    VideoDetailOpenRunnable(PlayerObj playerObj, int vid, int pid, String url, String name) {
        this.playerObj = playerObj;
        this.vid = vid;
        this.pid = pid;
        this.url = url;
        this.name = name;
    }

    @Override
    public void run() {
        // The branch is chosen from playerObj.live as it reads when run executes, not when the
        // runnable is built.
        if (playerObj.live) {
            LogUtils.error("webview player-> live:" + playerObj.live
                    + ",vid:" + vid);
            Intent intent = new Intent(playerObj.act,
                    LiveDetailActivity.class);
            LiveVideo video = new LiveVideo();
            video.setVid(vid);
            intent.putExtra("video", video);
            intent.putExtra("view_from", 11);
            // show_player is sent only on the live path; the channel intent leaves it out.
            intent.putExtra("show_player", 1);
            // A null url or name leaves that extra unset instead of storing null.
            if (url != null) {
                intent.putExtra("ru_link", url);
            }
            if (name != null) {
                intent.putExtra("zt", name);
            }
            playerObj.act.startActivity(intent);
        } else {
            LogUtils.error("webview player-> live:" + playerObj.live
                    + ",vid:" + vid);
            Intent intent = new Intent(playerObj.act,
                    ChannelDetailActivity.class);
            ChannelInfo detail = new ChannelInfo(vid);
            // A pid of zero or below leaves the ChannelInfo site id as its constructor set it.
            if (pid > 0) {
                detail.setSiteid(pid);
            }
            intent.putExtra("view_from", 11);
            if (url != null) {
                intent.putExtra("ru_link", url);
            }
            if (name != null) {
                intent.putExtra("zt", name);
            }
            intent.putExtra("detail", detail);
            playerObj.act.startActivity(intent);
        }
    }
}
