package com.zalnera.androidphone.ui.live;

import com.zalnera.android.data.model.BoxPlayResult;

import java.util.Date;

class LiveDetailReceiverTask implements Runnable {

	final LiveDetailReceiver receiver;
	LiveDetailReceiverTask(LiveDetailReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		// Reads the player's current play result and hands it to onSportLiveStart, on the thread
		// started by the receiver.
		BoxPlayResult liveinfo = receiver.activity.player.getCurrentProgram();
		Date currentTime = new Date();
		receiver.activity.logDebug("trigger  onReceive  = " + currentTime.toLocaleString());
		receiver.activity.onSportLiveStart(liveinfo);
	}
	
}
