/*
 * Claims one medal on a background thread and posts the outcome to the detail screen's handler as
 * a message.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.achievement.Achievement;

class MedalAwardLoader extends Thread {
	final TribeMedalGetActivity activity;

	private final String awardCode;

	MedalAwardLoader(TribeMedalGetActivity activity, String awardCode) {
		this.activity = activity;
		this.awardCode = awardCode;
	}

	@Override
	public void run () {
		Achievement medal = DataService.get(activity).getTribeAward(awardCode);
		Message msg = activity.handler.obtainMessage();
		// A null result or a nonzero error code counts as failure, and what 0x101 carries the
		// server message or null; the handler then shows a default text instead.
		if (medal == null || medal.getErrorCode() != 0) {
			msg.what = 0x101;

			msg.obj = medal == null ? null : medal.getMessage();
		} else {
			msg.what = 0x100;
			msg.obj = medal;
		}

		activity.handler.sendMessage(msg);

		super.run();
	}
}
