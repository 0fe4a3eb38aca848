/*
 * Runnable queued by UserGradeManager.addCallback. When a username is stored, it fetches the
 * billing record and copies its fields into the manager's preferences. It then clears the
 * manager's syncing flag, calls every waiting callback with the result and empties the set, so
 * each callback is told once.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.BaseRequest;
import com.zalnera.android.data.passport.BillingParser;
import com.zalnera.android.data.passport.BillingResponse;

/**
 * 异步任务实现用户等级刷新功能
 */
class GradeRefreshTask implements Runnable {
	final UserGradeManager manager;

	GradeRefreshTask(UserGradeManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		boolean success = false;
		// No stored username means no request is made, and every waiting callback gets false.
		boolean isLogin = !TextUtils.isEmpty(AccountPreferences.getUsername(manager.context));
		if (isLogin) {
			BaseRequest baseRequest = new BaseRequest(manager.context);
			baseRequest.appToken = AccountPreferences.getLoginToken(manager.context);
			baseRequest.appId = AccountPreferences.getUsername(manager.context);
			BillingParser parser = new BillingParser(baseRequest);
			try {
				BillingResponse response = parser.execute();
				// A null response or any exception leaves success false and the stored values
				// unchanged.
				if (response != null) {
					manager.putString("user_grade", response.grade);
					manager.putString("user_credit", response.credit);
					manager.putString("gradeEnd", response.gradeEnd);
					manager.putString("gradeBegin", response.gradeBegin);
					manager.putString("grade_medal", response.gradeMedal);
					manager.putString("today_obtain_credit", response.todayObtainCredit);
					// The numeric point fields are stored as strings, since the manager stores
					// only strings.
					manager.putString("total_points", response.totalPoints + "");
					manager.putString("avilable_points", response.availablePoints + "");
					success = true;
				}
			} catch (Exception e) {
			}
		}

		if (success) {
			manager.setActive(true);
		}
		// Cleared here so that the next addCallback call queues a fresh refresh.
		manager.syncing = false;

		if (!manager.listeners.isEmpty()) {
			for (GradeCallback cb : manager.listeners) {
				cb.onRefreshed(success);
			}
			manager.listeners.clear();
		}
	}
}
