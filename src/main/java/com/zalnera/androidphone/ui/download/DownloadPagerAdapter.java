package com.zalnera.androidphone.ui.download;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three pages of the download list, in tab order: downloaded, downloading, local.
 */
class DownloadPagerAdapter extends FragmentPagerAdapter {
	private final DownloadListActivity activity;

	DownloadPagerAdapter(DownloadListActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return activity.downloadingController;
		case 1:
			return activity.downloadedController;
		default:
			return activity.localController;
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
}
