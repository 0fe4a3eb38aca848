// Stand-in for the media engine's player (android.ppmedia.MediaPlayer, outside native code that cannot be had).
// It decodes nothing and shows no picture (a screenshot is a plain frame): it accepts a source, reports prepared after a short buffering, and then moves
// its position with the clock (SystemClock.uptimeMillis, on the main looper) while started, reporting buffering and
// completion. A local file lasts the duration its metadata gives, as the media scanner records it (else one second per
// 64 KB, at least 10 s); a network source lasts the length that its server
// gives (a HEAD request's X-Content-Duration, in seconds), else DEFAULT_DURATION_MS.
// A source that is a missing local file reports an error instead of prepared.
package android.ppmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {
	public static final int DEFAULT_DURATION_MS = 120000;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_ERROR_UNKNOWN = 1;
	private static final int PREPARE_DELAY_MS = 300;
	private static final int TICK_MS = 500;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnVideoSizeChangedListener sizeListener;
	private OnSeekCompleteListener seekListener;
	private OnInfoListener infoListener;

	private Uri source;
	private int duration;
	private boolean prepared;
	private boolean playing;
	private boolean released;
	private int basePosition;
	private long startedAt;
	private int audioChannel = -1;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!playing || released) {
				return;
			}
			if (getCurrentPosition() >= duration) {
				basePosition = duration;
				playing = false;
				if (completionListener != null) {
					completionListener.onCompletion(MediaPlayer.this);
				}
				return;
			}
			if (bufferingListener != null) {
				bufferingListener.onBufferingUpdate(MediaPlayer.this, 100);
			}
			handler.postDelayed(this, TICK_MS);
		}
	};

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		bufferingListener = l;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
		sizeListener = l;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		seekListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	public void setDataSource(Context context, Uri uri) {
		source = uri;
	}

	public void setDataSource(String path) {
		source = Uri.parse(path);
	}

	public void setDisplay(SurfaceHolder holder, boolean hardware) {
	}

	public void setDisplay(SurfaceHolder holder) {
	}

	public void setAudioStreamType(int type) {
	}

	public void setScreenOnWhilePlaying(boolean on) {
	}

	/** How long the stand-in plays a local file whose metadata gives no duration (the media scanner records the same). */
	public static int fileDuration(File file) {
		return (int) Math.max(10000, file.length() * 1000 / 65536);
	}

	public void prepareAsync() {
		final String scheme = source == null ? null : source.getScheme();
		if ("http".equals(scheme) || "https".equals(scheme)) {
			final Uri uri = source;
			probe = new Thread(new Runnable() {
				@Override
				public void run() {
					servedDuration = servedDuration(uri);
				}
			});
			probe.start();
		}
		handler.postDelayed(prepare, PREPARE_DELAY_MS);
	}

	/** The length that a network source's server gives (X-Content-Duration, seconds), else DEFAULT_DURATION_MS. */
	private static int servedDuration(Uri uri) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
			c.setRequestMethod("HEAD");
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			String seconds = c.getHeaderField("X-Content-Duration");
			c.disconnect();
			if (seconds != null) {
				return (int) (Double.parseDouble(seconds) * 1000);
			}
		} catch (Exception e) {
			// no answer: the default length
		}
		return DEFAULT_DURATION_MS;
	}

	private volatile int servedDuration = DEFAULT_DURATION_MS;
	/** Asks the network source's server for its length while the source prepares. */
	private Thread probe;

	private final Runnable prepare = new Runnable() {
		@Override
		public void run() {
			if (released) {
				return;
			}
			if (probe != null) {
				try {
					probe.join(5000);
				} catch (InterruptedException e) {
					// the length known so far
				}
			}
			File file = localFile();
			if (source == null || (file != null && !file.isFile())) {
				if (errorListener != null) {
					errorListener.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
				}
				return;
			}
			duration = file != null ? android.ppmedia.service.MediaScannerReceiver.duration(file) : servedDuration;
			prepared = true;
			if (infoListener != null) {
				infoListener.onInfo(MediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
			}
			if (sizeListener != null) {
				sizeListener.onVideoSizeChanged(MediaPlayer.this, getVideoWidth(), getVideoHeight());
			}
			if (preparedListener != null) {
				preparedListener.onPrepared(MediaPlayer.this);
			}
		}
	};

	private File localFile() {
		if (source == null) {
			return null;
		}
		String scheme = source.getScheme();
		if (scheme == null || "file".equals(scheme)) {
			return new File(source.getPath());
		}
		return null;
	}

	public void start() {
		if (!prepared || playing || released) {
			return;
		}
		if (basePosition >= duration) {
			basePosition = 0;
		}
		playing = true;
		startedAt = SystemClock.uptimeMillis();
		handler.postDelayed(tick, TICK_MS);
	}

	public void pause() {
		if (playing) {
			basePosition = getCurrentPosition();
			playing = false;
			handler.removeCallbacks(tick);
		}
	}

	public void release() {
		released = true;
		playing = false;
		prepared = false;
		handler.removeCallbacksAndMessages(null);
	}

	public void seekTo(int msec) {
		if (!prepared) {
			return;
		}
		basePosition = Math.max(0, Math.min(msec, duration));
		startedAt = SystemClock.uptimeMillis();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!released && seekListener != null) {
					seekListener.onSeekComplete(MediaPlayer.this);
				}
			}
		});
	}

	public boolean isPlaying() {
		return playing;
	}

	public int getCurrentPosition() {
		if (!playing) {
			return basePosition;
		}
		return (int) Math.min(duration, basePosition + SystemClock.uptimeMillis() - startedAt);
	}

	public int getDuration() {
		return prepared ? duration : 0;
	}

	public int getBufferingTime() {
		return 0;
	}

	public int getVideoWidth() {
		return prepared ? 640 : 0;
	}

	public int getVideoHeight() {
		return prepared ? 360 : 0;
	}

	/** A screenshot of a prepared source: a plain grey frame of the asked size (the stand-in decodes no picture). */
	public Bitmap getSnapShot(int width, int height, int format, int msec) {
		if (!prepared || width <= 0 || height <= 0) {
			return null;
		}
		Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		frame.eraseColor(0xFF808080);
		return frame;
	}

	public void selectAudioChannel(int channel) {
		audioChannel = channel;
	}
}
