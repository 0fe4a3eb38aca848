/*
 * Scrolls the history screen's pager to page 0, with animation, when clicked.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

    final BrowserSearchHistoryActivity activity;
    
    FirstTabClickListener(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored until the pager exists.
        if (activity.pager != null) {
            activity.pager.setCurrentItem(0, true);
        }
    }
}
