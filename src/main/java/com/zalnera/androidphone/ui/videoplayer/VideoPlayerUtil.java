package com.zalnera.androidphone.ui.videoplayer;

import android.ppmedia.MediaInfo;
import android.ppmedia.MeetSDK;

import com.zalnera.android.util.LogUtils;

/**
 * Helpers of the player for local files.
 */
public class VideoPlayerUtil {

	/** Logs the local file that starts to play (the play log the diagnostics collect). */
	public static void recordLocalFile(String path) {
		LogUtils.info("player: local file " + path);
	}

	/** What the media engine reads from the file (its audio channels); null when it cannot read it. */
	public static MediaInfo getMediaInfo(String path) {
		return path == null ? null : MeetSDK.getMediaInfo(path);
	}
}
