package com.zalnera.player;

public interface OnPreparedListener {
	void onPrepared(MediaPlayer mp);
}
