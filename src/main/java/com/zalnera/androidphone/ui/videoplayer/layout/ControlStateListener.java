package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.vas.gamecenter.R;

/**
 * What the gesture layer over the video asks of the controller: seeks, volume, play/pause and the
 * controls' visibility, passed on to the player (controlCall) and drawn by the current PlayerUi.
 */
class ControlStateListener implements PlayerControlCallbacks {
	final VideoPlayerController controller;

	ControlStateListener(VideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public int getDuration() {
		return controller.controlCall.getDuration();
	}

	@Override
	public void seekTo(int pos) {
		controller.playerUi.hideSeekView();
		if (controller.controlCall.isSeekEnabled()) {
			controller.controlCall.seekTo(pos);
		}
	}

	@Override
	public void setSeekTime(int target, int total) {
		controller.playerUi.showSeekProgress(target, target - controller.controlCall.getCurrentPosition());
		controller.playerUi.updateProgress(target, total);
	}

	@Override
	public void setPlayMode(int mode, boolean background) {
		controller.controlCall.setControllerMode(ControllerMode.values()[mode]);
	}

	@Override
	public void setLoading(boolean loading) {
		controller.playerUi.updateLoadingState(loading);
	}

	@Override
	public void hideControls() {
		controller.playerUi.hideSeekView();
		controller.hideControlsNow();
	}

	@Override
	public void showVolumeLevel(int volume) {
		controller.volumePercent = volume;
		controller.playerUi.showVolumeText(volume);
	}

	@Override
	public void setPlayButtonState(boolean isPlaying) {
		controller.playerUi.updatePlayingState(isPlaying);
	}

	@Override
	public void skipSeconds(int seconds) {
		controller.playerUi.showFastForward(seconds);
		int target = Math.max(0, Math.min(getDuration(), getCurrentPosition() + seconds * 1000));
		seekTo(target);
	}

	@Override
	public boolean isLocked() {
		return controller.controlCall.isLocked();
	}

	@Override
	public void togglePlayback() {
		boolean playing = controller.controlCall.isPlaying();
		if (playing) {
			controller.controlCall.pause();
		} else {
			controller.controlCall.resume();
		}
		controller.playerUi.updatePlayingState(!playing);
	}

	@Override
	public void toggleControls() {
		View top = controller.findViewById(R.id.player_top);
		if (top != null && top.getVisibility() == View.VISIBLE) {
			controller.hideControlsNow();
		} else {
			controller.playerUi.showControls();
			controller.resetHideTimer();
		}
	}

	@Override
	public int getBufferedPercent() {
		return controller.controlCall.getBufferPercent();
	}

	@Override
	public int getCurrentPosition() {
		return controller.controlCall.getCurrentPosition();
	}

	@Override
	public void stopPlayback() {
		controller.controlCall.stop();
	}

	@Override
	public boolean isPlaying() {
		return controller.controlCall.isPlaying();
	}
}
