package com.zalnera.player;

public interface OnSeekCompleteListener {
	void onSeekComplete(MediaPlayer mp);
}
