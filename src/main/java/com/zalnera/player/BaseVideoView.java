package com.zalnera.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The video surface with its engine: opens a uri in an engine of the given class, keeps the play state, and tells
 * its listeners what the engine does (prepared, buffering, progress, seek, completion, error).
 */
public class BaseVideoView extends FrameLayout {
	public static final int STATE_ERROR = -1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PREPARED = 2;
	public static final int STATE_PLAYING = 3;
	public static final int STATE_PAUSED = 4;
	public static final int STATE_COMPLETED = 5;
	/** Statistic events: prepared, first play, buffering start and end, seek, completion, error. */
	public static final int STAT_PREPARED = 1;
	public static final int STAT_START = 2;
	public static final int STAT_BUFFER_START = 3;
	public static final int STAT_BUFFER_END = 4;
	public static final int STAT_SEEK = 5;
	public static final int STAT_COMPLETE = 6;
	public static final int STAT_ERROR = 7;
	private static final int PROGRESS_MS = 500;

	protected PlayerEngine player;
	protected Uri videoUri;
	protected int currentState = STATE_IDLE;
	protected boolean fullScreen;
	protected boolean dragging;
	private final SurfaceView surface;
	private View overlayView;
	private int displayScale;
	private boolean paused;
	private boolean autoPlayDisabled;
	private boolean started;
	private boolean buffering;
	private Class<? extends PlayerEngine> engineClass;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private OnSeekCompleteListener seekCompleteListener;
	private OnProgressListener progressListener;
	private OnStatisticListener statisticListener;

	private final Runnable progressTick = new Runnable() {
		@Override
		public void run() {
			if (player != null && currentState == STATE_PLAYING) {
				if (progressListener != null) {
					progressListener.onProgress(player, getCurrentPosition(), getDuration(), player.getBufferPercent());
				}
				handler.postDelayed(this, PROGRESS_MS);
			}
		}
	};

	private final PlayerEngine.Callback engineCallback = new PlayerEngine.Callback() {
		@Override
		public void onEnginePrepared(PlayerEngine engine) {
			if (engine != player) {
				return;
			}
			currentState = STATE_PREPARED;
			statistic(STAT_PREPARED);
			if (preparedListener != null) {
				preparedListener.onPrepared(engine);
			}
		}

		@Override
		public void onEngineCompletion(PlayerEngine engine) {
			if (engine != player) {
				return;
			}
			currentState = STATE_COMPLETED;
			handler.removeCallbacks(progressTick);
			statistic(STAT_COMPLETE);
			if (completionListener != null) {
				completionListener.onCompletion(engine);
			}
		}

		@Override
		public boolean onEngineError(PlayerEngine engine, int what, int extra) {
			if (engine != player) {
				return true;
			}
			currentState = STATE_ERROR;
			handler.removeCallbacks(progressTick);
			statistic(STAT_ERROR);
			return errorListener != null && errorListener.onError(engine, what, extra);
		}

		@Override
		public boolean onEngineInfo(PlayerEngine engine, int what, int extra) {
			if (engine != player) {
				return true;
			}
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && !buffering) {
				buffering = true;
				onBufferingStart();
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && buffering) {
				buffering = false;
				onBufferingEnd();
			}
			return infoListener != null && infoListener.onInfo(engine, what, extra);
		}

		@Override
		public void onEngineSeekComplete(PlayerEngine engine) {
			if (engine == player && seekCompleteListener != null) {
				seekCompleteListener.onSeekComplete(engine);
			}
		}

		@Override
		public void onEngineBuffering(PlayerEngine engine, int percent) {
		}
	};

	public BaseVideoView(Context context) {
		this(context, null);
	}

	public BaseVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		surface = new SurfaceView(context);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		seekCompleteListener = l;
	}

	public void setOnProgressListener(OnProgressListener l) {
		progressListener = l;
	}

	public void setOnStatisticListener(OnStatisticListener l) {
		statisticListener = l;
	}

	private void statistic(int event) {
		if (statisticListener != null) {
			statisticListener.onStatistic(event, SystemClock.elapsedRealtime());
		}
	}

	/** Opens uri in a new engine of engineClass (the default engine when null); prepared is told when ready. */
	public void openVideo(Class<? extends PlayerEngine> engineClass, Uri uri) {
		this.engineClass = engineClass;
		videoUri = uri;
		openStream(getPreferredStreamIndex());
	}

	/** Re-opens the current uri (index: the wanted stream of a multi-stream source, -1 for its default). */
	public boolean openStream(int index) {
		releaseEngine();
		if (videoUri == null) {
			return false;
		}
		try {
			player = engineClass == null ? new PlayerEngine(getContext())
					: engineClass.getConstructor(Context.class).newInstance(getContext());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make the engine " + engineClass, e);
		}
		started = false;
		buffering = false;
		currentState = STATE_PREPARING;
		SurfaceHolder holder = surface.getHolder();
		player.open(videoUri, holder, engineCallback);
		return true;
	}

	protected boolean openCurrentStream() {
		return openStream(getPreferredStreamIndex());
	}

	/** The stream a new source opens at (-1: the source's default). */
	public int getPreferredStreamIndex() {
		return -1;
	}

	public void setVideoURI(Uri uri) {
		if (uri == null) {
			releaseEngine();
		}
		videoUri = uri;
	}

	/** Starts (or goes on) playing once prepared; false when there is nothing ready to play. */
	public boolean start() {
		if (player == null || currentState < STATE_PREPARED) {
			return false;
		}
		player.start();
		currentState = STATE_PLAYING;
		paused = false;
		if (!started) {
			started = true;
			statistic(STAT_START);
		}
		handler.removeCallbacks(progressTick);
		handler.post(progressTick);
		return true;
	}

	/** Starts the prepared video, unless auto play is off (the radio mode) or the view was paused by its owner. */
	public boolean play() {
		if (autoPlayDisabled || paused) {
			return false;
		}
		return start();
	}

	public void pause() {
		if (player != null && currentState == STATE_PLAYING) {
			player.pause();
			currentState = STATE_PAUSED;
			handler.removeCallbacks(progressTick);
		}
	}

	public void resume() {
		paused = false;
		if (currentState == STATE_PAUSED || currentState == STATE_PREPARED) {
			start();
		}
	}

	public boolean seekTo(int msec, boolean fastMode) {
		if (player == null || currentState < STATE_PREPARED) {
			return false;
		}
		player.seekTo(msec);
		statistic(STAT_SEEK);
		return true;
	}

	/** The user drags the progress bar to value (ms): the video seeks there when the drag ends. */
	public void onSeekUpdate(int value) {
		dragging = false;
		seekTo(value, false);
	}

	/** The user asked to play (true) or pause (false). */
	public void onPlayStateChanged(boolean playing) {
		if (playing) {
			resume();
		} else {
			pause();
		}
	}

	public void stopPlay(boolean removeVideoAndAudio) {
		releaseEngine();
		if (removeVideoAndAudio) {
			videoUri = null;
		}
	}

	public void releasePlayer() {
		stopPlay(true);
	}

	private void releaseEngine() {
		handler.removeCallbacks(progressTick);
		if (player != null) {
			player.release();
			player = null;
		}
		currentState = STATE_IDLE;
		buffering = false;
	}

	protected void onBufferingStart() {
		statistic(STAT_BUFFER_START);
	}

	protected void onBufferingEnd() {
		statistic(STAT_BUFFER_END);
	}

	public int getDuration() {
		return player != null && currentState >= STATE_PREPARED ? player.getDuration() : 0;
	}

	public int getCurrentPosition() {
		return player != null && currentState >= STATE_PREPARED ? player.getCurrentPosition() : 0;
	}

	public boolean isPlaying() {
		return player != null && currentState == STATE_PLAYING;
	}

	public boolean hasStarted() {
		return started;
	}

	/** A live stream played back from the past (its address asks for playback=1). */
	public boolean isPlaybackStream() {
		return videoUri != null && videoUri.isHierarchical() && "1".equals(videoUri.getQueryParameter("playback"));
	}

	/** Whether an ad plays in place of the content; the base view plays content alone. */
	public boolean isAdMode() {
		return false;
	}

	public boolean isContentPlaying() {
		return !isAdMode();
	}

	public boolean isInPlaybackState() {
		return player != null && currentState >= STATE_PREPARED;
	}

	public boolean isValid() {
		return player != null && currentState != STATE_ERROR && currentState != STATE_IDLE;
	}

	public boolean isIdle() {
		return currentState == STATE_IDLE;
	}

	public boolean isPreparing() {
		return currentState == STATE_PREPARING;
	}

	public boolean isPlayReady() {
		return currentState >= STATE_PREPARED;
	}

	public boolean isPaused() {
		return currentState == STATE_PAUSED;
	}

	public boolean isActivePlayback() {
		return currentState == STATE_PLAYING || currentState == STATE_PAUSED || currentState == STATE_PREPARING
				|| currentState == STATE_PREPARED;
	}

	/** Paused by the owner (a dialog, the screen going off): play() waits until resume(). */
	public void setPaused(boolean paused) {
		this.paused = paused;
		if (paused) {
			pause();
		}
	}

	public void setAutoPlayDisabled(boolean disabled) {
		autoPlayDisabled = disabled;
	}

	/** 0 fit, 1 fill, 2 stretch; the engine draws no picture here, the view keeps the choice. */
	public void setDisplayScale(int scale) {
		displayScale = scale;
		requestLayout();
	}

	/** A view drawn over the video (subtitles, bullet comments). */
	public void setOverlayView(View view) {
		if (overlayView != null) {
			removeView(overlayView);
		}
		overlayView = view;
		if (view != null) {
			if (view.getParent() instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) view.getParent()).removeView(view);
			}
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	/** The current frame (null while the engine has none to give). */
	public Bitmap captureFrame() {
		return player == null ? null : player.getSnapShot(player.getVideoWidth(), player.getVideoHeight());
	}

	/** The address of the playing source, which the player's screenshots are kept under (null when none). */
	public String getScreenshotPath() {
		return videoUri == null ? null : videoUri.toString();
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	/** Whether live TV plays (the base view plays a single source). */
	public boolean isChannelPlay() {
		return false;
	}
}
