package com.zalnera.androidphone.ui.videoplayer;

import android.net.Uri;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.player.PlayerEngine;

/**
 * What PlayUrlLoader asks of the player it loads a play address for (ChannelVideoView), from its loader thread.
 */
public interface PlayLinkCallback {
	/** Plays an on-demand or local address from position (ms). */
	void playUri(Uri uri, long position);

	/** Plays a live address. */
	void playStream(String url, long position);

	void setPlayResult(BoxPlayResult result);

	BoxPlayResult getPlayResult();

	void setPlayerClass(Class<? extends PlayerEngine> playerClass);

	/** The address the stream is read from, for a report when that is enabled. */
	void setPath(String path);

	boolean isPathReportEnabled();

	void setTotalDuration(int totalDuration);

	void setCurrentIndex(int currentIndex);

	void syncTimeShift();

	boolean isPendingStart();

	void clearPendingStart();

	DacHelper getPlayerState();

	PlayStatusListener getCallback();

	void updateLiveTitle();

	OnSportLiveStartListener getSportLiveStartListener();

	boolean isAdMode();

	boolean isCloudPlay();

	boolean isFullScreen();

	boolean isChannelPlay();

	String getSessionId();

	/** The stream index the user's quality setting asks for (-1: none). */
	int getPreferredStreamIndex();

	/** Sets the error code of the play statistics from the play result's status. */
	void reportPlayError(long time);
}
