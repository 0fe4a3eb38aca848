package com.zalnera.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.view.SurfaceHolder;

/**
 * The default engine: the media engine's player with hardware decoding. BaseVideoView makes one per opened video
 * (from the class it is given) and hears its events through a Callback.
 */
public class PlayerEngine implements MediaPlayer {

	/** What the engine reports to its view. */
	public interface Callback {
		void onEnginePrepared(PlayerEngine engine);

		void onEngineCompletion(PlayerEngine engine);

		boolean onEngineError(PlayerEngine engine, int what, int extra);

		boolean onEngineInfo(PlayerEngine engine, int what, int extra);

		void onEngineSeekComplete(PlayerEngine engine);

		void onEngineBuffering(PlayerEngine engine, int percent);
	}

	protected final Context context;
	private final android.ppmedia.MediaPlayer player = new android.ppmedia.MediaPlayer();
	private int bufferPercent;

	public PlayerEngine(Context context) {
		this.context = context;
	}

	/** Whether the engine decodes in hardware (the default engine does). */
	protected boolean isHardwareDecode() {
		return true;
	}

	public void open(Uri uri, SurfaceHolder holder, final Callback callback) {
		player.setOnPreparedListener(new android.ppmedia.MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(android.ppmedia.MediaPlayer mp) {
				callback.onEnginePrepared(PlayerEngine.this);
			}
		});
		player.setOnCompletionListener(new android.ppmedia.MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(android.ppmedia.MediaPlayer mp) {
				callback.onEngineCompletion(PlayerEngine.this);
			}
		});
		player.setOnErrorListener(new android.ppmedia.MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(android.ppmedia.MediaPlayer mp, int what, int extra) {
				return callback.onEngineError(PlayerEngine.this, what, extra);
			}
		});
		player.setOnInfoListener(new android.ppmedia.MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(android.ppmedia.MediaPlayer mp, int what, int extra) {
				return callback.onEngineInfo(PlayerEngine.this, what, extra);
			}
		});
		player.setOnSeekCompleteListener(new android.ppmedia.MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(android.ppmedia.MediaPlayer mp) {
				callback.onEngineSeekComplete(PlayerEngine.this);
			}
		});
		player.setOnBufferingUpdateListener(new android.ppmedia.MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(android.ppmedia.MediaPlayer mp, int percent) {
				bufferPercent = percent;
				callback.onEngineBuffering(PlayerEngine.this, percent);
			}
		});
		player.setDataSource(context, uri);
		player.setDisplay(holder, isHardwareDecode());
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setScreenOnWhilePlaying(true);
		player.prepareAsync();
	}

	@Override
	public void start() {
		player.start();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void seekTo(int msec) {
		player.seekTo(msec);
	}

	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return player.getVideoHeight();
	}

	public void selectAudioChannel(int channel) {
		player.selectAudioChannel(channel);
	}

	public int getBufferPercent() {
		return bufferPercent;
	}

	public Bitmap getSnapShot(int width, int height) {
		return player.getSnapShot(width, height, 0, -1);
	}

	@Override
	public void release() {
		player.release();
	}
}
