/*
 * Click handler that uses the clicked view's tag as the view pager's page index; a missing or
 * non-Integer tag throws, and the exception is only logged.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.util.LogUtils;

class LiveDetailPageClickListener implements View.OnClickListener {

	final LiveDetailActivity activity;
	LiveDetailPageClickListener(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.viewPager.setCurrentItem((Integer) v.getTag());
		} catch (Exception e) {
            LogUtils.error("" + e);
		}
	}

}
