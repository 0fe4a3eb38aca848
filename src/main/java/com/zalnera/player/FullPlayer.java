package com.zalnera.player;

import android.content.Context;

/** The media engine's player with software decoding, for streams and devices hardware decoding cannot take. */
public class FullPlayer extends PlayerEngine {
	public FullPlayer(Context context) {
		super(context);
	}

	@Override
	protected boolean isHardwareDecode() {
		return false;
	}
}
