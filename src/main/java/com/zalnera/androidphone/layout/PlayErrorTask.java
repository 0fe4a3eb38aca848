/*
 * Handles a playback error on the fragment's handler thread after PlayerEventHandler.onSizeChanged
 * posts it. In full mode it either drops to HALF mode (auto-play with a callback present) or shows
 * a toast and closes the screen. It then retries through startPlayback when an alternate source
 * exists, otherwise shows the error with a generated code.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.vas.gamecenter.R;

class PlayErrorTask implements Runnable {
    final PlayerEventHandler callback;
    private final int errorKind;
    private final String errorDetail;

    PlayErrorTask(PlayerEventHandler callback, int errorKind, String errorDetail) {
        this.callback = callback;
        this.errorKind = errorKind;
        this.errorDetail = errorDetail;
    }

    @Override
    public void run() {
        if (callback.fragment.playerController.isFullMode()) {
            if (callback.fragment.autoPlay && callback.fragment.callback != null) {
                callback.fragment.callback.onModeChanged(MediaControllerBase.ControllerMode.HALF);
            } else {
                PlayerToast.show(callback.fragment.appContext.getString(R.string.player_playfailed), callback.fragment.appContext);
                callback.fragment.finishActivity();
                return;
            }
        }

        if (callback.fragment.hostActivity == null || !callback.fragment.hasAlternateSource()) {
            String errorCode;
            // Error kind 3 gets prefix A and any other kind B, followed by a random number from 0
            // to 99999; e.g. Math.random() 0.42 gives A42000.
            if (3 == errorKind)
                errorCode = "A" + (int) (Math.random() * 100000);
            else
                errorCode = "B" + (int) (Math.random() * 100000);

            callback.fragment.playerController.showError(VideoPlayerFragment.PlayError.PLAY_ERROR, errorDetail, errorCode);
        } else {
            callback.fragment.startPlayback();
            LogUtils.debug("tryNextQuality");
        }
    }
}
