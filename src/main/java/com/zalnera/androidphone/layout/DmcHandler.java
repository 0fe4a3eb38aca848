package com.zalnera.androidphone.layout;

/**
 * While the player waits for data (the buffering tip is pending, message 15), shows the speed data
 * arrives at in the player's tip once a second. When the wait ends it clears the tip, unless a
 * title tip is showing (message 16 pending), and lets message 15 start a new one.
 */
class DmcHandler extends Thread {
	final VideoPlayerFragment fragment;

	DmcHandler(VideoPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			while (fragment.hasPendingTip) {
				final String text = fragment.buildBufferText();
				fragment.handler.post(() -> {
					if (fragment.hasPendingTip && text != null && fragment.playerController != null) {
						fragment.playerController.setInfoText(text);
					}
				});
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			// ends the display
		}
		fragment.handler.post(() -> {
			if (!fragment.handler.hasMessages(16) && fragment.playerController != null) {
				fragment.playerController.setInfoText(null);
			}
			fragment.dmcHandler = null;
		});
	}
}
