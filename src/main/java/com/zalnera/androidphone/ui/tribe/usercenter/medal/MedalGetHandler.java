/*
 * Applies the result of a medal claim to the detail screen on the main thread.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.util.ToastUtil;

class MedalGetHandler extends Handler {
	final TribeMedalGetActivity activity;

	MedalGetHandler(TribeMedalGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage (Message msg) {
		super.handleMessage(msg);

		// Drops results that arrive after the screen has started closing.
		if (activity.isFinishing()) {
			return;
		}

		switch (msg.what) {
			case 0x100:
				// 领取成功
				activity.showLoading(false);
				if (msg.obj instanceof Achievement) {
					Achievement medal = (Achievement) msg.obj;
					// Updates the screen's own medal copy instead of replacing it, so the other
					// fields stay as they were; status 1 is what showMedal treats as claimed.
					activity.medal.setStatus(1);
					activity.medal.setAwardTime(medal.getAwardTime());
				}
				activity.showMedal();
				break;
			case 0x101:
				// 领取错误
				String error = msg.obj != null ? "" + msg.obj : "领取勋章失败，请重试";
				ToastUtil.showShortMsg(activity.getApplicationContext(), error);
				// On failure the screen closes, and finish still returns the unchanged medal.
				activity.finish();
				break;
		}
	}
}
