/*
 * Receives push messages and, for live danmu payloads, parses each into a DanmuMessage and stores
 * it in the shared DanmuManager. While the fragment's isPlayingTrailer() is true and its views
 * exist, it also places the message on the fragment's own danmu layer at the current playback
 * position and forwards it to danmuListener.
 */
package com.zalnera.androidphone.layout;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.danmu.DanmuManager;
import com.zalnera.androidphone.danmu.data.DanmuMessage;
import com.zalnera.androidphone.danmu.data.DanmuParser;
import com.zalnera.androidphone.push.PushListener;
import com.zalnera.androidphone.push.PushType;

class DanmuPushListener implements PushListener {
    final VideoPlayerFragment fragment;

    DanmuPushListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(PushType type, String data) {

        // Other push types, empty payloads and a fragment without a host activity are ignored
        // before any parsing.
        if (type == PushType.DANME_LIVE && !TextUtils.isEmpty(data)
                && fragment.hostActivity != null) {
            try {
                DanmuMessage message = DanmuParser.parse(data);
                DanmuManager.getInstance(fragment.getActivity()).addDanmu(message);
                if (fragment.isPlayingTrailer() && fragment.videoView != null && fragment.playerController != null) {
                    //显示弹幕功能关闭时不显示弹幕
                    if (fragment.playerController.isFullMode()) {
                        fragment.danmuManager.addDanmu(message, fragment.videoView.getPlaybackPosition());
                    }
                    if (fragment.danmuListener != null) {
                        fragment.danmuListener.onDanmuReceived(message);
                    }
                }
            } catch (Exception e) {
                // Parse or delivery failures are logged and the message is dropped, so no
                // exception leaves onMessage.
                LogUtils.error("jdoe danmu data is error" + e);
            }
        }
    }
}
