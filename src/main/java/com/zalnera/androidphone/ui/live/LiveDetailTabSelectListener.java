/*
 * Click handler that moves the pager to the page in the clicked view's tag.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.util.LogUtils;

class LiveDetailTabSelectListener implements View.OnClickListener {

	final LiveDetailActivity activity;
	LiveDetailTabSelectListener(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        try {
            int tag = (Integer) v.getTag();
            activity.viewPager.setCurrentItem(tag);
            // Unlike the plain tab click handler, this also records the index as currentTab; a
            // failed cast skips both steps.
            activity.currentTab = tag;
        } catch (Exception e) {
            LogUtils.error("" + e);
        }
	}

}
