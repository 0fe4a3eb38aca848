package com.zalnera.androidphone.ui.category.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The "player_obj" object of web pages: opens a video (its detail page) or a live channel, or
 * hands a play link to the app that handles it. Each call runs on the page's activity thread.
 */
public class PlayerObj {

	final Activity act;
	final boolean live;

	public PlayerObj(Activity act) {
		this(act, false);
	}

	public PlayerObj(Activity act, boolean live) {
		this.act = act;
		this.live = live;
	}

	/** Opens the video vid (of site pid, when above 0), or the live channel vid, coming from the page url under the title name. */
	@JavascriptInterface
	public void play(int vid, int pid, String pm, String detail, String url, String name) {
		act.runOnUiThread(new VideoDetailOpenRunnable(this, vid, pid, url, name));
	}

	/** Opens a play link with the app that handles its scheme. */
	@JavascriptInterface
	public void play(String playlink) {
		act.runOnUiThread(new PlayLinkOpenRunnable(this, playlink));
	}
}
