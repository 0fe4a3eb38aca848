/*
 * Ends edit mode on the history screen by calling exitEditMode on each click.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final BrowserSearchHistoryActivity activity;
    
    UpdateClickListener(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitEditMode();
    }
}
