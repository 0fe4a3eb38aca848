package com.zalnera.android.data.model;

/**
 * What an item of an entertainment column opens: a channel, a detail page, playback, a program,
 * a video, a virtual channel or an external page.
 */
public enum ItemType {
	CHANNEL, DETAIL, PLAY, PROGRAM, VIDEO, VIRTUAL, EXTERNAL
}
