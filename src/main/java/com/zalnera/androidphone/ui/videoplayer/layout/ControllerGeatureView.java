package com.zalnera.androidphone.ui.videoplayer.layout;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * The touch layer over the video: a horizontal drag seeks (shown as it goes, done on release), a vertical drag on
 * the left sets the brightness and on the right the volume, a fling skips 30 s, a tap shows or hides the controls
 * and a double tap pauses or plays (ControllerGestureListener reads the gestures).
 */
public class ControllerGeatureView extends View {
	private static final long HIDE_DELAY_MS = 1000;
	PlayerControlCallbacks callbacks;
	int downPosition;
	boolean flinged;
	boolean horizontalScrollDisabled;
	boolean verticalScrollDisabled;
	private int seekTarget = -1;
	private final GestureDetector detector;
	private final AudioManager audioManager;

	public ControllerGeatureView(Context context) {
		this(context, null);
	}

	public ControllerGeatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new ControllerGestureListener(this));
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void setControlListener(PlayerControlCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (callbacks == null || callbacks.isLocked()) {
			return false;
		}
		boolean handled = detector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (seekTarget >= 0) {
				callbacks.seekTo(seekTarget);
				seekTarget = -1;
			}
			postDelayed(new GestureHideRunnable(this), HIDE_DELAY_MS);
		}
		return handled || super.onTouchEvent(event);
	}

	/** deltaSeconds: how far the drag moved the target (seconds, right is later). */
	void onHorizontalScroll(double deltaSeconds) {
		int duration = callbacks.getDuration();
		if (duration <= 0) {
			return;
		}
		int from = seekTarget >= 0 ? seekTarget : downPosition;
		seekTarget = (int) Math.max(0, Math.min(duration, from + deltaSeconds * 1000));
		callbacks.setSeekTime(seekTarget, duration);
	}

	/** Brightness: delta in percent (up is brighter). */
	void onLeftVerticalScroll(float delta) {
		if (!(getContext() instanceof Activity)) {
			return;
		}
		WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
		float now = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
		lp.screenBrightness = Math.max(0.01f, Math.min(1f, now + delta / 100f));
		((Activity) getContext()).getWindow().setAttributes(lp);
	}

	/** Volume: delta in percent of the music stream (up is louder). */
	void onRightVerticalScroll(float delta) {
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int now = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int percent = Math.max(0, Math.min(100, Math.round(now * 100f / max + delta)));
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(percent * max / 100f), 0);
		callbacks.showVolumeLevel(percent);
	}
}
