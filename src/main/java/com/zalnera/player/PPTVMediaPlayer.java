/*
 * Adapts an android.ppmedia MediaPlayer to the BaseMediaPlayer contract and records the latest
 * wrapper in the static sInstance. create() releases the previous wrapper through prepare() before
 * building a new one. setDataSource builds a fresh native player, wires the seven listener objects
 * that call back into this wrapper, and starts asynchronous preparation, whose end arrives through
 * MediaPreparedListener. Until a player exists, and again after prepare(), the getters return 0,
 * false or null instead of touching it. An optional subtitle hook is given this wrapper on each
 * new source, and it is called when playback starts and when the player is released.
 */
package com.zalnera.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.ppmedia.MediaPlayer;
import android.ppmedia.subtitle.SimpleSubTitleParser;
import android.view.SurfaceHolder;

import com.zalnera.android.util.LogUtils;

public class PPTVMediaPlayer extends BaseMediaPlayer {

	/**
	 * Null until setDataSource runs and null again after prepare(); every method checks it before
	 * use.
	 */
	private MediaPlayer mediaPlayer = null;
	private PPTVMediaPlayer$ISubTitle subTitle;

	private MediaPlayer.OnPreparedListener preparedListener2 = new MediaPreparedListener(this);
	private MediaPlayer.OnCompletionListener completionListener2 = new MediaCompletionListener(this);

	private MediaPlayer.OnErrorListener errorListener2 = new MediaErrorListener(this);

	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener2 = new MediaBufferingListener(this);
	private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener2 = new MediaVideoSizeListener(this);

	private MediaPlayer.OnSeekCompleteListener seekCompleteListener2 = new MediaSeekCompleteListener(this);

	private MediaPlayer.OnInfoListener infoListener2 = new MediaInfoListener(this);
	private static PPTVMediaPlayer sInstance = null;

	private PPTVMediaPlayer(Context context) {
		super(context);
	}

	/**
	 * Synchronized so that two callers cannot both release the same old instance and overwrite
	 * sInstance at the same time.
	 */
	public synchronized static PPTVMediaPlayer create(Context context) {
		if (sInstance != null) {
			// On the old wrapper, prepare() releases its subtitle hook and native player and
			// clears sInstance before the new wrapper replaces it.
			sInstance.prepare();
		}
		sInstance = new PPTVMediaPlayer(context);
		return sInstance;
	}

	public static boolean hasInstance() {
		LogUtils.error("~~other->" + sInstance);
		return sInstance != null;
	}

	/**
	 * Tears down rather than readies: the subtitle hook is released first, then the native player.
	 * A release failure is logged and the reference is still nulled, so later calls take the
	 * no-player branches.
	 */
	@Override
	public void prepare() {
		if (subTitle != null)
			subTitle.onPlayRelease();
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
			mediaPlayer = null;
		}

		// The check stops an older, already replaced wrapper from clearing the newer sInstance.
		if (sInstance == this) {
			sInstance = null;
		}
	}

	@Override
	public boolean seekTo(int per) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(per);
			return true;
		}
		return false;
	}

	@Override
	public boolean setDataSource(SurfaceHolder holder, final Uri uri,
			boolean isNdefinition) throws Exception {

		/**
		 * 停止音乐播放器的播放
		 */
		Intent mediaOptions = new Intent("com.android.music.musicservicecommand");
		// Broadcasts a pause command to the music service so that other audio stops before this
		// stream starts.
		mediaOptions.putExtra("command", "pause");
		context.sendBroadcast(mediaOptions);

		// Replaces the mediaPlayer reference. Any earlier player is released first.
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		if(subTitle!=null)
			subTitle.setVideoVideo(this);
		mediaPlayer.setOnPreparedListener(preparedListener2);
		mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener2);
		mediaPlayer.setOnCompletionListener(completionListener2);
		mediaPlayer.setOnErrorListener(errorListener2);
		mediaPlayer.setOnInfoListener(infoListener2);
		mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener2);
		// Reset here, before prepareAsync, so the value from an earlier source is not reported for
		// the new one.
		bufferPercentage = 0;
		mediaPlayer.setOnSeekCompleteListener(seekCompleteListener2);
		mediaPlayer.setDataSource(context, uri);
		mediaPlayer.setDisplay(holder, isNdefinition);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setScreenOnWhilePlaying(true);
		// Returns at once; a native failure during preparation arrives through MediaErrorListener,
		// and success through MediaPreparedListener.
		mediaPlayer.prepareAsync();
		return true;
	}

	@Override
	public boolean pause() {
		if (subTitle != null)
			subTitle.onPlayStart();
		if (mediaPlayer != null) {
			mediaPlayer.start();
			return true;
		}
		return false;
	}

	@Override
	public boolean stop() {
		// Pauses native playback, leaving the player allocated so that pause() can resume it.
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			return true;
		}
		return false;
	}

	@Override
	public Bitmap getCurrentFrame(int width, int height) {
		if (mediaPlayer != null) {
			return mediaPlayer.getSnapShot(width, height, 0, -1);
		}
		return null;
	}

	@Override
	public int getBufferPercentage() {
		// The percentage comes from MediaBufferingListener callbacks, not from a query to the
		// native player.
		return mediaPlayer != null ? bufferPercentage : 0;
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public int getDuration() {
		return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
	}

	@Override
	public int getM3u8BuffingTime() {
		return mediaPlayer != null ? mediaPlayer.getBufferingTime() : 0;
	}

	/**
	 * 获取视频高度
	 */
	@Override
	public int getVideoHeight() {
		return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
	}

	/**
	 * 获取视频宽度
	 */
	@Override
	public int getVideoWidth() {
		return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
	}

	/**
	 * 是否在播放 true是，false否
	 */
	@Override
	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	@Override
	public void setChannel(int channel) {
		super.setChannel(channel);
		try {
			// The base class records the channel in any case, but -1 is never sent to the native
			// player, and a selection failure is only logged.
			if (mediaPlayer != null && channel != -1)
				mediaPlayer.selectAudioChannel(channel);
		} catch (Exception e) {
			LogUtils.error("~~~set audio type" + e);
		}
	}

	@Override
	public void setParser(SimpleSubTitleParser parser) {
	}

	public void setSubTitle(PPTVMediaPlayer$ISubTitle subTitle) {
		this.subTitle = subTitle;
	}
}
