/*
 * Click handler that moves the pager to the page given by the clicked view's Integer tag; a
 * missing or wrong-typed tag throws before the pager is touched, and the exception is only logged.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.util.LogUtils;

class LiveDetailTabClickListener implements View.OnClickListener {

	final LiveDetailActivity activity;
	LiveDetailTabClickListener(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        try {
            activity.viewPager.setCurrentItem((Integer) v.getTag());
        } catch (Exception e) {
            LogUtils.error(""+e);
        }
    }
}
