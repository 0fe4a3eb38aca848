/*
 * Abstract media player that subclasses drive: they implement the playback operations and the
 * size, position and buffer queries, and report engine events by calling the protected on*
 * methods. Each on* method forwards to the one listener registered through the matching setter,
 * and does nothing when none is set. onBufferingUpdate also records the latest percentage in a
 * field subclasses can read. Frame capture, subtitle parsing and the m3u8 buffering time are
 * optional: by default they return null or zero, or do nothing.
 */
package com.zalnera.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.ppmedia.subtitle.SimpleSubTitleParser;
import android.view.SurfaceHolder;

import com.zalnera.android.util.LogUtils;

public abstract class BaseMediaPlayer {
    protected Context context;
    protected boolean isPrepared;
    protected boolean isStarted;
    protected boolean isLooping;
    /**
     * Written here only by onBufferingUpdate, so it holds the last percentage reported, whether or
     * not a listener is set.
     */
    protected int bufferPercentage;
    /**
     * Stays -1 until setChannel is called; nothing in this class reads it.
     */
    protected int channel = -1;
    /**
     * Each listener slot holds at most one listener: calling a setter again replaces it, and
     * passing null stops the notifications.
     */
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnPreparedListener preparedListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;

    public BaseMediaPlayer(Context context) {
        this.context = context;
    }

    public abstract int getBufferPercentage();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    /**
     * Default for players that have no such figure; callers get 0 rather than an error.
     */
    public int getM3u8BuffingTime() {
        return 0;
    }

    /**
     * Returns null unless a subclass supports frame capture, so callers must check for null before
     * using the Bitmap.
     */
    public Bitmap getCurrentFrame(int frameTime, int video_height) {
        return null;
    }

    /**
     * The base version ignores setParser, so unless a subclass overrides both methods this returns
     * null even after a parser was set.
     */
    public SimpleSubTitleParser gettTitleParser() {
        return null;
    }

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract boolean isPlaying();

    public abstract void prepare();

    public abstract boolean pause();

    public abstract boolean seekTo(int seekSize);

    /**
     * Subclasses report failures by throwing, so callers must wrap this call.
     */
    public abstract boolean setDataSource(SurfaceHolder holder,
                                          Uri uri, boolean flag) throws Exception;

    public void setOnBufferingUpdateListener(
            OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(
            OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnSeekCompleteListener(
            OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnSizeChangedListener(
            OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    public void setParser(SimpleSubTitleParser parser) {
    }

    public abstract boolean stop();

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * The percentage is stored before the listener runs, so the listener sees the updated field if
     * it reads it.
     */
    protected void onBufferingUpdate(int percent) {
        this.bufferPercentage = percent;

        if (this.bufferingUpdateListener != null) {
            this.bufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    /**
     * Logged on every completion, even when no listener is registered.
     */
    protected void onCompletion() {
        LogUtils.debug("onCompletion");
        if (this.completionListener != null) {
            this.completionListener.onCompletion(this);
        }
    }

    // The listener is notified, but the error is always reported as handled.
    protected boolean onError(int what, int extra) {
        if ((this.errorListener == null)
                || (this.errorListener.onError(this, what, extra))) {
        }
        return true;
    }

    /**
     * Unlike onError, this passes on the listener's answer; with no listener it returns false,
     * meaning the info was not handled.
     */
    protected boolean onInfo(int what, int extra) {
        if (this.infoListener != null) {
            return this.infoListener.onInfo(this, what, extra);
        }
        return false;
    }

    protected void onPrepared() {
        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(this);
        }
    }

    protected void onSeekComplete() {
        if (this.seekCompleteListener != null) {
            this.seekCompleteListener.onSeekComplete(this);
        }
    }

    protected void onVideoSizeChanged(int width, int height) {
        if (this.videoSizeChangedListener != null) {
            this.videoSizeChangedListener.onVideoSizeChanged(this, width,
                    height);
        }
    }

    /**
     * Every callback gets the player as an argument, so one listener object can serve several
     * players and tell them apart.
     */
    public static abstract interface OnBufferingUpdateListener {
        public abstract void onBufferingUpdate(BaseMediaPlayer player,
                                               int percent);
    }

    public static abstract interface OnCompletionListener {
        public abstract void onCompletion(BaseMediaPlayer player);
    }

    public static abstract interface OnErrorListener {
        public abstract boolean onError(BaseMediaPlayer player,
                                        int what, int extra);
    }

    public static abstract interface OnInfoListener {
        public abstract boolean onInfo(BaseMediaPlayer player,
                                       int what, int extra);
    }

    public static abstract interface OnPreparedListener {
        public abstract void onPrepared(BaseMediaPlayer player);
    }

    public static abstract interface OnSeekCompleteListener {
        public abstract void onSeekComplete(BaseMediaPlayer player);
    }

    public static abstract interface OnVideoSizeChangedListener {
        public abstract void onVideoSizeChanged(BaseMediaPlayer player,
                                                int width, int height);
    }
}
