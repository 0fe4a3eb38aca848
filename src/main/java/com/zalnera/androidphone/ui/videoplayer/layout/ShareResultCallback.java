/*
 * Share callback for the player. It ignores OAuth results; on a share result it shows the result
 * toast and then calls the controller's onPause.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareUtils;

class ShareResultCallback implements ShareCallback {
    final VideoPlayerController controller;

    ShareResultCallback(VideoPlayerController videoplayercontroller) {
        controller = videoplayercontroller;
    }

    public void onOAuthResult(int i, String s) {
    }

    public void onShareResult(int i, int j, String s) {
        ShareUtils.showResultToast(controller.getContext(), i, j);
        controller.onPause();
    }
}
