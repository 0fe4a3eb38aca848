package com.zalnera.androidphone.ui.videoplayer.layout;

import android.media.AudioManager;

/**
 * Reads the music stream volume, converts it to a whole percent and shows it on the controller's
 * panel. While casting, it also sends that percent and a muted flag (volume 0) to the cast side.
 * scheduleVolumeSync posts it.
 */
class VolumeSyncTask implements Runnable {
	final VideoPlayerController controller;
	VolumeSyncTask(VideoPlayerController _instance){
		this.controller = _instance;
	}
	@Override
	public void run() {
		int maxVolume = controller.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (controller.playerUi != null) {
			// Integer division, so 3 of 15 gives 20; the cast volume is computed again below, so
			// it is sent even without a panel.
			controller.volumePercent = currentVolume * 100 / maxVolume;
			controller.playerUi.showVolumeText(controller.volumePercent);
		}
		if (controller.casting) {
			controller.controlCall.setCastVolume(currentVolume * 100 / maxVolume, currentVolume == 0);
		}
	}
}
