package com.zalnera.androidphone.danmu;

/** What the player asks of the bullet comment layer. Positions are in ms of the video (or of the live day). */
public interface DanmuController {
	/** Starts showing the comments from position on. */
	void show(long position);

	void hide();

	void seekTo(long position);

	/** Sends the user's comment at timestamp; live comments belong to the channel, not to a video time. */
	void send(String content, long timestamp, boolean live);

	/** 0 few, 1 normal, 2 many comments at once. */
	void setDisplayLevel(int level);

	void setVisible(boolean visible);

	/** false: at most one comment per lane at a time; true: more comments share the lanes. */
	void setOverlap(boolean overlap);
}
