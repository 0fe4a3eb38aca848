/*
 * Keeps the two tabs' selected state in step with the pager's current page.
 */
package com.zalnera.androidphone.ui.browser;

import android.support.v4.view.ViewPager;

class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {

    final BrowserSearchHistoryActivity activity;

    HistoryPageChangeListener(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageId) {
        // Changing pages always ends edit mode, so a selection never carries over to the other
        // list.
        activity.exitEditMode();

        // Page 0 marks favoriteTab as selected, and any other page marks historyTab.
        if (pageId == 0) {
            activity.historyTab.setSelected(false);
            activity.favoriteTab.setSelected(true);
        } else {
            activity.favoriteTab.setSelected(false);
            activity.historyTab.setSelected(true);
        }
    }
}
