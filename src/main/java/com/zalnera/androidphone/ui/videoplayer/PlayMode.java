/*
 * Lists the kinds of play source; PlaySource branches on these values.
 */
package com.zalnera.androidphone.ui.videoplayer;

public enum PlayMode {
	PLAYMODE_UNKNOWN, PLAYMODE_CHANNEL, PLAYMODE_LIVE, PLAYMODE_FILE, PLAYMODE_HISTORY, PLAYMODE_DOWNLOADINFO, PLAYMODE_QUDIAN
}
