package com.zalnera.androidphone.layout;

/** What the player does once the network and purchase checks pass: play the current item, the next one, or a chosen video. */
enum PlayAction {
	PLAY, PLAY_NEXT, PLAY_VIDEO
}
