/*
 * Puts the history screen into edit mode by calling the activity's enterEditMode on each click.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;

class EditClickListener implements View.OnClickListener {

    final BrowserSearchHistoryActivity activity;

    EditClickListener(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterEditMode();
    }
}
