package com.zalnera.player;

/** Told of the player's events that the play statistics count (see BaseVideoView.STAT_*). */
public interface OnStatisticListener {
	void onStatistic(int event, long time);
}
