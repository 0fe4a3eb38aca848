package com.zalnera.androidphone.ui.videoplayer.layout;

import android.widget.SeekBar;

/**
 * The controller's seek bar (0..1000): a drag shows the target time and the preview thumbnail, the
 * release seeks the player there.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final VideoPlayerController controller;
	private int startPosition;

	SeekBarListener(VideoPlayerController controller) {
		this.controller = controller;
	}

	/** The play position (ms) that the bar's progress stands for. */
	private int positionOf(SeekBar seekBar) {
		return (int) (1L * controller.controlCall.getDuration() * seekBar.getProgress() / seekBar.getMax());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		controller.interacting = true;
		startPosition = controller.controlCall.getCurrentPosition();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (!fromUser) {
			return;
		}
		int position = positionOf(seekBar);
		controller.playerUi.showSeekProgress(position, position - startPosition);
		if (controller.controllerTimer != null) {
			controller.controllerTimer.updatePreview(progress, position, position - startPosition, seekBar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		controller.interacting = false;
		controller.playerUi.hideSeekView();
		if (controller.controlCall.isSeekEnabled()) {
			controller.controlCall.seekTo(positionOf(seekBar));
		}
		controller.resetHideTimer();
	}
}
