/*
 * Carries the tag fetch result back to the UI thread, where showTags builds the bottom bar.
 */
package com.zalnera.androidphone.ui.entertainment;

class ShowChannelsRunnable implements Runnable {
	
	final LoadChannelsThread thread;
	
	ShowChannelsRunnable(LoadChannelsThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.showTags();
	}
	
}
