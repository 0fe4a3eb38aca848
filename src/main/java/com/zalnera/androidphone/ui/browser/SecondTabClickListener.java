/*
 * Scrolls the history screen's pager to page 1, with animation, whenever the second tab is
 * clicked.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final BrowserSearchHistoryActivity activity;
    
    SecondTabClickListener(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1, true);
    }
}
