/*
 * Subtitle hook that PPTVMediaPlayer calls on playback start, on release, and on each new source.
 */
package com.zalnera.player;

import android.ppmedia.subtitle.SimpleSubTitleParser;

public interface PPTVMediaPlayer$ISubTitle {
	void onPlayStart();

	void onPlayRelease();

	SimpleSubTitleParser getParser();

	void setVideoVideo(BaseMediaPlayer player);
}
