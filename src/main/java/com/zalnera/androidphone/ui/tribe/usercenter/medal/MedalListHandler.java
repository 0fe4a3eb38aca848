/*
 * Applies a medal list load result on the main thread: it fills the adapter or shows an error
 * toast and the empty view.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.util.ToastUtil;

import java.util.ArrayList;

class MedalListHandler extends Handler {
	final TribeMedalActivity activity;

	MedalListHandler(TribeMedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage (Message msg) {
		super.handleMessage(msg);

		// Cleared before the finishing check, so a later pull refresh is not blocked by a stale
		// flag.
		activity.refreshing = false;

		if (activity.isFinishing()) {
			return;
		}

		activity.showLoading(false);
		activity.listView.stopRefresh();

		switch (msg.what) {
			case 0x100:
				// 更新列表数据
				ArrayList<Achievement> medals = (ArrayList<Achievement>) msg.obj;
				if (medals != null) {
					// Clears without notifying, because addMedals notifies once after adding.
					activity.adapter.clearMedals(false);
					activity.adapter.addMedals(medals);
					activity.showEmpty(false);
				}
				break;
			case 0x101:
				// 错误提示
				String error = msg.obj != null ? "" + msg.obj : "";
				if (msg.obj != null) {
					ToastUtil.showShortMsg(activity.getApplicationContext(), error);
				}
				// The retry view appears only when no rows are shown, so existing rows remain
				// after a failed refresh.
				if (activity.adapter == null || activity.adapter.getCount() <= 0) {
					activity.showEmpty(true);
				}
				break;
		}
	}
}
