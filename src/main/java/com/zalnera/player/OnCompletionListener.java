package com.zalnera.player;

public interface OnCompletionListener {
	void onCompletion(MediaPlayer mp);
}
