package com.zalnera.androidphone.layout;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import java.util.TimerTask;

/**
 * The periodic play-statistics report of one play: the report timer runs it while the video plays
 * (status "1"); when the play stops, the last record is marked finished (status "5") and sent once more.
 */
class DataHolder extends TimerTask {
	final VideoPlayerFragment fragment;
	final ChannelVideoView videoView;
	String sourceId;
	boolean finished;
	Record record;

	/** One report: times in ms, network "1" mobile or "0" other. */
	static class Record extends DacBaseInfo {
		String sourceId;
		String status;
		String playTime;
		String totalTime;
		String networkType;
		String watchedSeconds;
		String bufferSeconds;

		@Override
		public String buildQuery() {
			String query = super.buildQuery();
			StringBuffer sb = new StringBuffer();
			appendParam("S", sourceId, sb);
			appendParam("ST", status, sb);
			appendParam("PT", playTime, sb);
			appendParam("TT", totalTime, sb);
			appendParam("NT", networkType, sb);
			appendParam("WS", watchedSeconds, sb);
			appendParam("BS", bufferSeconds, sb);
			return query;
		}
	}

	DataHolder(VideoPlayerFragment fragment, ChannelVideoView videoView) {
		this.fragment = fragment;
		this.videoView = videoView;
	}

	@Override
	public void run() {
		if (!finished) {
			if (record == null) {
				record = new Record();
				record.sourceId = sourceId;
			}
			record.status = "1";
			record.playTime = fragment.progressTimer.getPlayTime() + "";
			record.totalTime = fragment.progressTimer.getTotalTime() + "";
			record.networkType = NetworkUtils.isMobileNetwork(fragment.appContext) ? "1" : "0";
		}
		LogUtils.debug("play stat report " + record.status + " source " + sourceId);
		DACService.create(fragment.appContext).report(record);
	}
}
