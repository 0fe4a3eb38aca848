/*
 * Fetches the whole medal list for the wall's username on a background thread and posts it, or a
 * failure, to the list screen's handler.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.achievement.AchieveFilter;
import com.zalnera.android.data.achievement.TribeMedal;

import java.net.URLDecoder;

class MedalListLoader extends Thread {
	final TribeMedalActivity activity;

	MedalListLoader(TribeMedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run () {
		// 获取勋章列表数据
		TribeMedal tribeMedal = DataService.get(activity).getTribeMedalList(activity.tribeUsername,
				AchieveFilter.all.toString());

		// An empty list is treated as a failure, so the wall shows the empty view instead of blank
		// rows.
		if (tribeMedal == null || tribeMedal.getMedals() == null
				|| tribeMedal.getMedals().size() <= 0) {
			Message msg = new Message();
			msg.what = 0x101;
			if (tribeMedal != null) {
				try {
					// The server message arrives URL-encoded; if decoding throws, obj stays null
					// and the handler shows no toast.
					msg.obj = URLDecoder.decode(tribeMedal.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 0x100;
			msg.obj = tribeMedal.getMedals();
			activity.handler.sendMessage(msg);
		}

		super.run();
	}
}
