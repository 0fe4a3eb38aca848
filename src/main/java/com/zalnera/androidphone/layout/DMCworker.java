package com.zalnera.androidphone.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.ms.CastSession;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;
import com.zalnera.androidphone.ui.videoplayer.PlayUrlLoader;
import com.zalnera.dlna.DLNASdkDMC;

import java.util.UUID;

/**
 * Casts the session's item to its renderer (a TV) and follows it: sends the play address of the chosen quality
 * (qualities are counted from 1, ft + 1), passes the controls on, and once a second reports the renderer's position
 * to the player's controls; at the end of the video the screen hears onCompletion, and when the renderer drops the
 * media the controls hear onStop (local play then resumes). A transfer takes over what the renderer already plays.
 */
class DMCworker {
	private final CastSession session;
	private final Context context;
	private final VideoPlayerFragment.IDMRControl control;
	private final boolean isTransfer;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private VideoPlayerFragment.Callback callback;
	private Thread thread;
	private volatile boolean running = true;
	private volatile String playUrl;
	private volatile int ft;
	private boolean finished;
	/** The renderer's position and the cast video's duration, in seconds. */
	volatile int position;
	volatile int duration;

	DMCworker(CastSession session, Context context, VideoPlayerFragment.IDMRControl control, boolean isTransfer) {
		this.session = session;
		this.context = context;
		this.control = control;
		this.isTransfer = isTransfer;
		ft = session.playSource == null ? 0 : session.playSource.streamIndex;
	}

	void setCallback(VideoPlayerFragment.Callback callback) {
		this.callback = callback;
	}

	private String udn() {
		return session.device.udn;
	}

	void start() {
		thread = new Thread(this::follow, "DMCworker");
		thread.start();
	}

	private void follow() {
		if (isTransfer) {
			playUrl = DLNASdkDMC.getUri(udn());
		} else {
			cast(session.playSource == null ? 0 : session.playSource.startPosition);
		}
		try {
			while (running) {
				if (DLNASdkDMC.getUri(udn()) == null) {
					LogUtils.error("dmc: the renderer plays nothing");
					running = false;
					handler.post(control::onStop);
					break;
				}
				position = DLNASdkDMC.getPosition(udn());
				duration = DLNASdkDMC.getDuration(udn());
				handler.post(() -> control.onProgress(position, duration));
				if (duration > 0 && position >= duration && !finished) {
					finished = true;
					handler.post(() -> {
						if (running && callback != null) {
							callback.onCompletion();
						}
					});
				}
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			// stopped or released
		}
	}

	/** Sends the session's item in quality ft to the renderer, from second start (a failed load leaves it empty). */
	private synchronized void cast(int start) {
		PlaySource source = session.playSource;
		if (session.playResult == null && source != null && source.video != null) {
			Video video = source.video;
			session.playResult = PlayUrlLoader.requestPlay(context,
					video.isVirtual() ? video.extid : String.valueOf(video.getVid()), false, UUID.randomUUID().toString());
		}
		BoxPlayResult result = session.playResult;
		if (result != null) {
			ft = PlayUrlLoader.chooseFt(result, ft, 0);
		}
		playUrl = result != null && ft >= 0 ? result.getPlayUrl(ft, source != null && source.liveInfo != null)
				: source == null ? null : source.fileUri;
		finished = false;
		if (playUrl == null) {
			LogUtils.error("dmc: no play address to cast");
			DLNASdkDMC.stop(udn());
			return;
		}
		DLNASdkDMC.play(udn(), playUrl, getVideoTitle(),
				source != null && source.video != null ? (int) source.video.durationSecond : 0, start);
	}

	/** Casts the current item again from start, on the thread pool. */
	private void recast(final int start) {
		ThreadPool.add(() -> cast(start));
	}

	/** Another episode (null: the current one again from the start). */
	void playVideo(Video video) {
		if (video != null) {
			session.playSource = new PlaySource(session.playSource == null ? null : session.playSource.channelInfo, video);
			session.playResult = null;
		}
		recast(0);
	}

	/** The screen chose another item while casting. */
	void updatePlayItem(PlaySource item) {
		if (item != null && item != session.playSource) {
			session.playSource = item;
			session.playResult = null;
			recast(0);
		}
	}

	void replay() {
		recast(0);
	}

	void switchQuality(int quality) {
		ft = quality - 1;
		recast(position);
		control.onQualityChanged();
	}

	boolean hasQuality(int quality) {
		return session.playResult != null && session.playResult.getBitrateItem(quality - 1) != null;
	}

	int getQualityIndex() {
		return ft + 1;
	}

	void pause() {
		DLNASdkDMC.setPaused(udn(), true);
		control.onPausedChanged(true);
	}

	void resume() {
		DLNASdkDMC.setPaused(udn(), false);
		control.onPausedChanged(false);
	}

	void seekTo(int seconds) {
		DLNASdkDMC.seek(udn(), seconds);
	}

	void setVolume(int volume) {
		DLNASdkDMC.setVolume(udn(), volume);
		control.onVolumeChanged(volume, volume == 0);
	}

	boolean isPlaying() {
		return DLNASdkDMC.isPlaying(udn());
	}

	/** Ends the cast on the renderer too. */
	void stopCast() {
		release();
		DLNASdkDMC.stop(udn());
	}

	/** Stops following the renderer, which plays on (the session can be taken over again). */
	void release() {
		running = false;
		if (thread != null) {
			thread.interrupt();
		}
	}

	String getPlayUrl() {
		return playUrl;
	}

	/** The play link of the cast quality (the cloud play code), or null. */
	String getPlayCode() {
		return session.playResult == null ? null : session.playResult.getPlayString(ft);
	}

	long getVid() {
		return session.playSource != null && session.playSource.video != null ? session.playSource.video.getVid() : 0L;
	}

	boolean isVod() {
		return session.playSource != null && session.playSource.video != null;
	}

	String getVideoTitle() {
		return session.playSource == null ? null : session.playSource.getDisplayName(context);
	}

	RenderDevice getDevice() {
		return session.device;
	}
}
