package com.zalnera.androidphone.ui.download;

import android.support.v4.view.ViewPager;

/**
 * A swipe to another page leaves edit mode and marks that page's tab.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final DownloadListActivity activity;

	TabPageChangeListener(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.editing) {
			activity.setEditMode(false);
		}
		activity.currentTab = position;
		activity.downloadedTab.setSelected(position == 0);
		activity.downloadingTab.setSelected(position == 1);
		activity.localTab.setSelected(position == 2);
		DownloadListFragment fragment = activity.currentTabController();
		if (fragment != null) {
			activity.editButton.setIconDisabled(fragment.isListEmpty());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
