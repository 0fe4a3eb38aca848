package com.zalnera.player;

public interface OnErrorListener {
	boolean onError(MediaPlayer mp, int what, int extra);
}
