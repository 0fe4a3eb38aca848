/*
 * Keeps the browser activity's tab highlight and edit button in step with the pager page. Every
 * page switch leaves edit mode, and only page 1 shows the edit button.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import android.support.v4.view.ViewPager;
import android.view.View;

class BrowserPageChangeListener implements ViewPager.OnPageChangeListener {

    BrowserPageChangeListener(DmpBrowserActivity dmpBrowserActivity) {
        browser = dmpBrowserActivity;
    }

    final DmpBrowserActivity browser;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0 :
                browser.tab1.setSelected(true);
                browser.tab2.setSelected(false);
                // The assignment inside the call sets browser.editing to false and passes that
                // same false to the download list, so the flag and the list agree.
                browser.downloader.setEditMode(browser.editing = false);
                browser.editButton.setVisibility(View.GONE);
                break;
            case 1 :
                browser.tab1.setSelected(false);
                browser.tab2.setSelected(true);
                browser.downloader.setEditMode(browser.editing = false);
                browser.editButton.setVisibility(View.VISIBLE);
                // The icon is disabled when the download list is empty. Positions other than 0 and
                // 1 change nothing.
                browser.editButton.setIconDisabled(browser.downloader.isEmpty());
                break;
        }
    }
}
