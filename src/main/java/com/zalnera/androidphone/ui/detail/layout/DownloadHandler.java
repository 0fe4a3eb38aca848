/*
 * Collects detail results on the handler's thread. A message with what 0 carries a PlayerState,
 * which is appended to the owning DetailDownloadView's cachedItems; other codes are ignored.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.model.player.PlayerState;

import java.util.ArrayList;

class DownloadHandler extends Handler {
	final DetailDownloadView owner;

	DownloadHandler(DetailDownloadView owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The list is created on first use if it is still null.
			if(this.owner.cachedItems == null) this.owner.cachedItems = new ArrayList<PlayerState>();
			this.owner.cachedItems.add((PlayerState)msg.obj);
			break;
		}
	}
}
