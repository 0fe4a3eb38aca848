package com.zalnera.androidphone.ui.videoplayer;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.ChannelVideoView;

/**
 * Keeps the play state of one ChannelVideoView and hands each change on to the view's status listener and to the
 * screen's player callback (PlayerCallback2, whose methods carry these events: onStarted = the video ended,
 * onSizeChanged(type, what, extra) = an error, onStopped, onBuffering, onProgress).
 */
public class PlayStatusDispatcher implements PlayStatusListener {
	private final ChannelVideoView view;
	private int state = -1;
	private boolean loading;
	private int errorType;

	public PlayStatusDispatcher(ChannelVideoView view) {
		this.view = view;
	}

	/** The play address is being loaded. */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setState(int state) {
		onStateChanged(state);
	}

	@Override
	public void onStateChanged(int state) {
		if (state != 701 && state != 702) {
			this.state = state;
		}
		if (state == 4 || state == 7) {
			loading = false;
		}
		PlayStatusListener listener = view.getStatusListener();
		if (listener != null) {
			listener.onStateChanged(state);
		}
		PlayerCallback2 helper = view.getPlayerHelper();
		if (helper == null) {
			return;
		}
		switch (state) {
		case 5:
			helper.onStarted();
			break;
		case 10:
			helper.onStopped();
			break;
		case 701:
			helper.onBuffering(true);
			break;
		case 702:
			helper.onBuffering(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void setErrorState(int type, int what, int extra) {
		LogUtils.error("play error type " + type + " (" + what + ", " + extra + ")");
		errorType = type;
		state = -1;
		loading = false;
		PlayStatusListener listener = view.getStatusListener();
		if (listener != null) {
			listener.setErrorState(type, what, extra);
		}
		if (view.getPlayerHelper() != null) {
			view.getPlayerHelper().onSizeChanged(type, what, extra);
		}
	}

	@Override
	public void onNoVideo() {
		loading = false;
		PlayStatusListener listener = view.getStatusListener();
		if (listener != null) {
			listener.onNoVideo();
		}
		if (view.getPlayerHelper() != null) {
			view.getPlayerHelper().onError(0);
		}
	}

	@Override
	public void onSeek(int percent) {
		PlayStatusListener listener = view.getStatusListener();
		if (listener != null) {
			listener.onSeek(percent);
		}
		if (view.getPlayerHelper() != null) {
			view.getPlayerHelper().onProgress(view.getCurrentPosition());
		}
	}

	/** The last play state (5 = ended), -1 for none or after an error. */
	public int getState() {
		return state;
	}

	/** Forgets the error and loading of the last play (a new source is prepared). */
	public void clear() {
		errorType = 0;
		loading = false;
	}

	/** Back to no state (the view plays nothing). */
	public void reset() {
		clear();
		state = -1;
	}
}
