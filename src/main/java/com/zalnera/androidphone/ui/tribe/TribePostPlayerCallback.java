/*
 * Player callback that links the video player's events to the post detail screen. A play request
 * builds the play URL from the post's pic value, and a prepared video is paused if its layout is
 * off screen. Ready and reset events set the activity's isLoaded flag, which the scroll and
 * load-more listeners read. Full controller mode forces landscape, hides the header, bars and
 * comments and makes the window fullscreen; half mode restores portrait, the bars and the fixed
 * video height.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.layout.VideoPlayerFragment.Callback;
import com.zalnera.androidphone.ui.videoplayer.layout.VideoPlayerController;
import com.zalnera.vas.gamecenter.R;

class TribePostPlayerCallback implements Callback {
    final TribePostDetailActivity activity;

    TribePostPlayerCallback(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLiveVideoChanged(LiveVideo liveVideo) {

    }

    @Override
    public void onPlayRequested() {
        // No play request is made without a post or with an empty pic value.
        if (activity.post != null && !TextUtils.isEmpty(activity.post.getPic())) {
            // The parameter is joined with "&", so the result is only a well-formed query when pic
            // already has one; e.g. "...?id=7" becomes "...?id=7&viewfrom=44".
            String jumpUrl = activity.post.getPic() + "&viewfrom=" + 44;
            activity.startPlayback(Uri.parse(jumpUrl), false);
        }
    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onVideoPrepared(Video video) {
        // The video can finish preparing after the user has scrolled it away, and pausing here
        // stops it from playing unseen.
        if (!activity.isViewVisible(activity.videoLayout)) {
            activity.pauseVideo();
        }
    }

    @Override
    public void onVideoPaused() {

    }

    @Override
    public void onVideoResumed() {

    }

    @Override
    public void onControllerModeChanged(ControllerMode mode) {
        // The mode is stored on the activity first and passed to the player fragment last, after
        // either branch; modes other than FULL and HALF are only stored and passed on.
        activity.controllerMode = mode;
        WindowManager wmManager = (WindowManager) activity.context.getSystemService(Context.WINDOW_SERVICE);
        if (mode == ControllerMode.FULL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.headView.hideContent();
            activity.titleBar.setVisibility(View.GONE);
            activity.footButtonWrapper.setVisibility(View.GONE);
            activity.findViewById(R.id.topbar_bottomline).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_line).setVisibility(View.GONE);
            activity.commentView.hideCommentBar();
            if (activity.commentView != null) {
                activity.commentView.dismissDialogs();
            }

            LinearLayout parent = (LinearLayout)activity.videoLayout.getParent();
            parent.setOrientation(LinearLayout.VERTICAL);
            // The video height becomes the parent's width plus one pixel, e.g. a parent 1080 px
            // wide gives 1081 px.
            activity.videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, parent.getWidth() + 1));

            // The fullscreen flag hides the status bar; keep-screen-on is set in both modes and
            // not cleared here.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else if (mode == ControllerMode.HALF) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.headView.showContent();
            activity.titleBar.setVisibility(View.VISIBLE);
            activity.footButtonWrapper.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.topbar_bottomline).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btn_line).setVisibility(View.VISIBLE);

            // The parent goes back to full width with wrapped height, and the video gets
            // videoHeight with 8 dp side margins and a raw 8 px bottom margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout parent = (LinearLayout)activity.videoLayout.getParent();
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setLayoutParams(params);

            activity.commentView.showCommentBar();
            LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, activity.videoHeight);
            videoParams.setMargins(DisplayUtil.dip2px(activity.context, 8.0), 0, DisplayUtil.dip2px(activity.context, 8.0), 8);
            activity.videoLayout.setLayoutParams(videoParams);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        activity.playerFragment.setControllerMode(mode);
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onPlayerReady() {
        // While isLoaded is true, the scroll and load-more listeners do not resume the paused
        // video themselves.
        activity.isLoaded = true;
    }

    @Override
    public void onPlayerReset() {
        activity.isLoaded = false;
    }

    @Override
    public void onPlayerClose() {
        // Closing the player brings back the comment dialog, and the DLNA operation is recorded
        // through VideoPlayerController.
        activity.showCommentDialog();
        VideoPlayerController.recordDlnaOperate(activity);
    }

    @Override
    public void onPlayFinished() {
        LogUtils.info("playlog: play finish");
    }

}
