/*
 * Closes the history screen on a tap by finishing the activity that was passed in at construction.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

    final HistoryActivity activity;

    CloseClickListener(HistoryActivity historyactivity) {
        this.activity = historyactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
