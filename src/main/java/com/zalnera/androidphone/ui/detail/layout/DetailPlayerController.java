/*
 * Player operations that the detail bottom bar calls: share, download, pause, resume, toggle and
 * query playback.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.model.Video;

public interface DetailPlayerController {

	void share();
	void download();
	void pause();
	void resume();
	void togglePlayback();
	boolean isPlaying();
	Video getVideo();
}
