package com.zalnera.androidphone.ui.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.dac.DacPlayBackInfo;
import com.zalnera.android.data.model.TimeCounter;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.player.BaseVideoView;
import com.zalnera.player.OnStatisticListener;

import java.util.UUID;

/**
 * The play statistics of one play (DAC): how it was played (playType 0 vod, 1 local, 2 live, 4 file, 5 network
 * uri; playerType 0 hardware, 2 software), how far it got (play step and state), its buffering stalls and
 * seeks, its error code; sent to the statistics service at each report step and by a heartbeat while playing.
 */
public class DacHelper {
	private static final long HEARTBEAT_MS = 60 * 1000;
	private static final long STUCK_MS = 3000;

	public String playType = "0";
	public String playerType = "0";
	public String cpuArch;
	public boolean fromChannel;
	public boolean fallbackEnabled;
	public TimeCounter playTimer;
	public TimeCounter loadTimer;
	public long startElapsed;
	public long playTime;

	private final Context context;
	private String playId = UUID.randomUUID().toString();
	private String errorCode;
	private String errorInfo;
	private String extraKey;
	private String extraValue;
	private int playStep;
	private int playState;
	private boolean fullScreen;
	private int seekCount;
	private int stuckCount;
	private boolean stuckReported;
	private long bufferStart;
	private final Heartbeat heartbeat = new Heartbeat();

	private final OnStatisticListener playerListener = new OnStatisticListener() {
		@Override
		public void onStatistic(int event, long time) {
			switch (event) {
			case BaseVideoView.STAT_BUFFER_START:
				bufferStart = time;
				break;
			case BaseVideoView.STAT_BUFFER_END:
				if (bufferStart > 0 && time - bufferStart >= STUCK_MS) {
					stuckCount++;
					stuckReported = true;
				}
				bufferStart = 0;
				break;
			case BaseVideoView.STAT_START:
				report(50);
				break;
			default:
				break;
			}
		}
	};

	/** Sends a report every minute while the video plays. */
	public class Heartbeat implements Runnable {
		private final Handler handler = new Handler(Looper.getMainLooper());

		public void start() {
			handler.removeCallbacks(this);
			handler.postDelayed(this, HEARTBEAT_MS);
		}

		public void stop() {
			handler.removeCallbacks(this);
		}

		@Override
		public void run() {
			report(70);
			handler.postDelayed(this, HEARTBEAT_MS);
		}
	}

	public DacHelper(Context context) {
		this.context = context;
	}

	public OnStatisticListener getPlayerListener() {
		return playerListener;
	}

	public Heartbeat getHeartbeat() {
		return heartbeat;
	}

	public long getPlayedMillis() {
		return playTimer == null ? 0 : playTimer.getTime();
	}

	public int getPlayedSeconds() {
		return (int) (getPlayedMillis() / 1000);
	}

	public String getPlayId() {
		return playId;
	}

	/** A new play: new id, no error, no counts. */
	public void reset() {
		heartbeat.stop();
		playId = UUID.randomUUID().toString();
		errorCode = null;
		errorInfo = null;
		playStep = 0;
		playState = 0;
		seekCount = 0;
		stuckCount = 0;
		stuckReported = false;
		bufferStart = 0;
	}

	public void setErrorCode(String code) {
		errorCode = code;
	}

	public String getErrorCode() {
		return errorCode;
	}

	/** Sets the error code and reports the failed play at once. */
	public void reportError(String code) {
		errorCode = code;
		report(90);
	}

	public void setErrorInfo(String info) {
		errorInfo = info;
	}

	public void setExtraKey(String key) {
		extraKey = key;
	}

	public void setExtraValue(String value) {
		extraValue = value;
	}

	public void setPlayStep(int step) {
		playStep = step;
	}

	public void setPlayState(int state) {
		playState = state;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public void onSeek() {
		seekCount++;
	}

	/** A seek has ended: a stall that follows it is the seek's, not the stream's. */
	public void onSeekFinished() {
		bufferStart = 0;
	}

	public boolean isStuckReported() {
		return stuckReported;
	}

	/** Sends the statistics of this play at step (50 started, 60 prepared, 70 heartbeat, 90 failed). */
	public void report(int step) {
		playStep = step;
		DacPlayBackInfo info = new DacPlayBackInfo();
		info.playType = playType;
		info.playMode = playerType;
		info.keyStage = String.valueOf(step);
		info.errorCode = ParseUtil.parseInt(errorCode, 0);
		info.warnInfo = stuckCount;
		info.pauseCount = seekCount;
		info.succeedPlay = errorCode == null && playState == 7;
		info.playerInfo = cpuArch;
		info.playDevice = fullScreen ? "full" : "half";
		info.reserveA = extraKey == null ? errorInfo : extraKey + "=" + extraValue;
		info.gapTime = startElapsed > 0 ? SystemClock.elapsedRealtime() - startElapsed : 0;
		LogUtils.debug("dac play " + playId + " step " + step + " error " + errorCode);
		DACService.create(context).report(info);
	}
}
