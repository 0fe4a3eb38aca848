/*
 * Ticks the verify-code countdown through the activity's handler, reposting itself every second
 * until the shared static counter runs out. It then resets the counter to 120 and re-enables the
 * button.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import com.zalnera.vas.gamecenter.R;

class CountdownTask implements Runnable {

	final VipBuyCodeInputActivity activity;
	
	CountdownTask(VipBuyCodeInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Once the activity is finishing nothing is reposted, which ends the chain.
		if (!activity.isFinishing()) {
			VipBuyCodeInputActivity.countdownSeconds--;
			// Starting from 2, a tick shows 1 and reposts; the next tick drops the counter to 0
			// and resets it to 120.
			if (VipBuyCodeInputActivity.countdownSeconds > 0) {
				activity.timerView.setText(activity.getString(R.string.vip_buy_verify_code_limit_time, String.valueOf(VipBuyCodeInputActivity.countdownSeconds)));
				activity.timerView.setEnabled(false);
				activity.handler.postDelayed(this, 1000);
			} else {
				VipBuyCodeInputActivity.countdownSeconds = 120;
				activity.timerView.setText(R.string.vip_buy_re_get_verify_code);
				activity.timerView.setEnabled(true);
			}
		}
	}
}
