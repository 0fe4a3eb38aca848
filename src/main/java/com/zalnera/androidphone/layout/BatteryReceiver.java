package com.zalnera.androidphone.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Battery broadcasts while the player is started: the level and charge state go to the full-screen
 * controls and to the recommendation panel shown at the end.
 */
class BatteryReceiver extends BroadcastReceiver {
	final VideoPlayerFragment fragment;

	BatteryReceiver(VideoPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.playerController != null) {
			fragment.playerController.updateBattery(intent);
		}
		if (fragment.recommendView != null) {
			fragment.applyBatteryStatus(intent);
		}
	}
}
