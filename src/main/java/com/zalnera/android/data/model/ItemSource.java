package com.zalnera.android.data.model;

/**
 * Where an external item of an entertainment column is opened: the player, a web page in the
 * app, or the browser.
 */
public enum ItemSource {
	PLAYER, WEB, BROWSER
}
