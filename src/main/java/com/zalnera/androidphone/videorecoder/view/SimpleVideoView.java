/*
 * Relative layout that wraps a VideoView with a play button, a seek bar and labels for the elapsed
 * and total time, wired together by listener classes in the same package. onFinishInflate has to
 * run first: it looks up the child views by resource name and binds the listeners, so the control
 * fields stay null in edit mode or when the view is built without inflation. setVideoPath checks
 * the file and sets sourceValid, preparation then starts playback on its own, and a
 * ProgressRunnable posted through PlayerHandler refreshes the controls every 500 ms until playback
 * is paused. stopPlayback schedules removal of the VideoView, and setVideoPath puts it back.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

import java.io.File;

public class SimpleVideoView extends RelativeLayout{

    private View showLayout = null;
    VideoView videoView = null;
    ImageButton playButton = null;
    SeekBar seekBar = null;
    TextView timeLeftView = null, timeRightView = null;
    /**
     * Holds this view weakly and handles progress message 1 and detach message 2.
     */
    PlayerHandler handler = new PlayerHandler(this);
    private Runnable progressUpdater = new ProgressRunnable(this);
    /**
     * Offset in milliseconds that PreparedListener seeks to after the autostart; 0 skips the seek.
     */
    int startPosition = 0;
    String videoPath = "";
    /**
     * Gate for the play button: false until setVideoPath accepts an existing file, and set back to
     * false by ErrorListener.
     */
    boolean sourceValid = false;

    public SimpleVideoView(Context context) {
        this(context, null);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void bindListeners(){

        playButton.setOnClickListener(new PlayPauseClickListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));


        videoView.setOnPreparedListener(new PreparedListener(this));

        videoView.setOnCompletionListener(new CompletionListener(this));


        videoView.setOnErrorListener(new ErrorListener(this));
    }

    /**
     * Depends on onFinishInflate having found the layout; the new height takes effect at the next
     * layout pass.
     */
    public void setShowLayoutHeight(int height) {
        showLayout.getLayoutParams().height = height;
    }

    public void setVideoSize(int width, int height){
        if (videoView != null) {
            videoView.getLayoutParams().width = width;
            videoView.getLayoutParams().height = height;
        }
    }

    public void setVideoPath(String path) {
        // An empty path or a missing file leaves the current VideoView source as it is, marks the
        // source invalid and shows a toast.
        if (TextUtils.isEmpty(path)) {
            sourceValid = false;
            showToast(ResourceUtil.getString(getContext(), "video_record_played_failed"));
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            sourceValid = false;
            showToast(ResourceUtil.getString(getContext(), "video_record_file_has_been_deleted"));
            return;
        }

        sourceValid = true;
        if (handler != null) {
            // Cancels a detach still pending from an earlier stopPlayback, so the VideoView is not
            // removed after it has been added back.
            handler.removeMessages(2);
        }

        // The VideoView is expected at child index 0; if the detach message removed it, it is put
        // back at that index.
        if (!(getChildAt(0) instanceof VideoView)) {
            addView(videoView, 0);
        }
        videoPath = path;
        // Preparation runs asynchronously, and PreparedListener starts playback when it finishes.
        videoView.setVideoPath(path);
        videoView.requestFocus();
    }

    public boolean isSourceValid() {
        return sourceValid;
    }

    /**
     * Player exceptions are logged here rather than passed to the caller; the same holds for pause
     * and stop.
     */
    public void startPlayback() {
        try {
            videoView.start();
            handler.post(progressUpdater);
        } catch (Exception e) {
            LogUtils.error("jdoe mMdediaplayer startPlay error :" + e);
        }
    }

    public void pausePlayback() {
        try {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            LogUtils.error("jdoe mMdediaplayer pausePlay error :" + e);
        }
    }

    public void stopPlayback() {
        try {
            // Polling stops before the player is released. Clearing videoPath makes
            // PreparedListener skip the autostart.
            videoView.clearFocus();
            handler.removeCallbacks(progressUpdater);
            videoView.stopPlayback();
            videoPath = "";
            if (handler != null) {
                // Message 2 detaches the VideoView 200 ms later, unless setVideoPath removes the
                // message first.
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessageDelayed(msg, 200);
                handler.postDelayed(progressUpdater, 2);
            }
        } catch (Exception e) {
            LogUtils.error("jdoe mMdediaplayer stop error :" + e);
        }
    }

    /**
     * Stops playback when the layout leaves the window, but only if the video is still playing; a
     * paused video is left as it is.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoView != null) {
            try {
                if (videoView.isPlaying()) {
                    stopPlayback();
                }
            } catch (Exception e) {
                LogUtils.error("jdoe mMdediaplayer onDetachedFromWindow error :" + e);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor no lookups or bindings happen, so the fields stay null.
        if (!isInEditMode()) {
            videoView = (VideoView)findViewById(ResourceUtil.getId(getContext(), "simple_video_view"));
            showLayout = (RelativeLayout)findViewById(ResourceUtil.getId(getContext(), "video_view_show_layout"));
            playButton = (ImageButton)findViewById(ResourceUtil.getId(getContext(), "player_play"));
            seekBar = (SeekBar)findViewById(ResourceUtil.getId(getContext(), "player_seekbar"));
            timeLeftView = (TextView)findViewById(ResourceUtil.getId(getContext(), "player_time_left"));
            timeRightView = (TextView)findViewById(ResourceUtil.getId(getContext(), "player_time_right"));
            bindListeners();
        }
    }

}
