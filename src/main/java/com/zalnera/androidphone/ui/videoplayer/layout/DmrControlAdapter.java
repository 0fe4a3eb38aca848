/*
 * Forwards cast-session callbacks to the video player controller. Each event becomes an update of
 * the controller's current playerUi panel or of its casting state. Stopping first asks the
 * controller's callbacks to end casting, then hides the casting layout.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import com.zalnera.androidphone.layout.VideoPlayerFragment.IDMRControl;
import com.zalnera.androidphone.ui.ms.CastSession;

class DmrControlAdapter implements IDMRControl {
	final VideoPlayerController controller;
	DmrControlAdapter(VideoPlayerController _instance){
		this.controller=_instance;
	}
	@Override
	public void onStop() {
		controller.controlCall.stopCasting();
		controller.disableCasting();
	}

	@Override
	public void onProgress(int current, int duration) {
		// Both values are scaled by 1000 before use, so a report of 90 and 600 reaches the time
		// text and the progress bar as 90000 and 600000.
		current *= 1000;
		duration *= 1000;
		controller.updateTimeText(current, duration);
		controller.playerUi.updateProgress(current,duration);
	}

	@Override
	public void onVolumeChanged(int percent, boolean isMuted) {
		controller.playerUi.showVolumeText(percent);
	}

	@Override
	public void onSessionChanged(CastSession castSession) {
	}

	@Override
	public void onMessage(String msg) {
		controller.playerUi.setTitle(msg);
	}

	@Override
	public void onPausedChanged(boolean isPaused) {
		// The cast side reports paused while the panel takes playing, hence the negation.
		controller.playerUi.updatePlayingState(!isPaused);
	}

	@Override
	public void onPlayStateChanged(boolean isExternal) {
		controller.playerUi.updatePlayingState(isExternal);
	}

	@Override
	public boolean isControllerShowing() {
		return controller.showing;
	}

	@Override
	public void onQualityChanged() {
		controller.playerUi.setQualityText(controller.getQualityName(controller.controlCall.getQuality()));
	}
}
