package com.zalnera.androidphone.ui.ms.dmp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Page 0 the server's items, page 1 the downloads from it.
 */
class BrowserPagerAdapter extends FragmentPagerAdapter {
    final DmpBrowserActivity activity;

    BrowserPagerAdapter(DmpBrowserActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? activity.videoListFragment : activity.downloader;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
