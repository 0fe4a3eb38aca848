package com.zalnera.player;

import android.content.Context;

/** The engine a live stream falls back to when the preferred one fails: software decoding of the fallback url. */
public class FallbackPlayer extends FullPlayer {
	public FallbackPlayer(Context context) {
		super(context);
	}
}
