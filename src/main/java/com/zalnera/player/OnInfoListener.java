package com.zalnera.player;

public interface OnInfoListener {
	boolean onInfo(MediaPlayer mp, int what, int extra);
}
