/*
 * Broadcast receiver for the live detail screen. The language action starts a new thread that
 * passes the player's current program to onSportLiveStart, and the finish action calls
 * onLiveFinish with the activity's video id on the receiving thread. Other actions are ignored.
 */
package com.zalnera.androidphone.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveDetailReceiver extends BroadcastReceiver {

	final LiveDetailActivity activity;
    
    LiveDetailReceiver(LiveDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if("sport_live_lang_action".equals(intent.getAction())){	
			activity.logDebug("trigger onReceive!!!");
			new Thread(new LiveDetailReceiverTask(this)).start();
				
		}else if("sport_live_finish_action".equals(intent.getAction())){
			activity.logDebug("trigger finish!!!");
			activity.onLiveFinish(activity.videoId);
		}
	}

}
