/*
 * Toggles the selection of all rows: if every row is already selected it clears the selection,
 * otherwise it selects all. With no adapter the tap is ignored.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;

class PlayPauseClickListener implements android.view.View.OnClickListener {

    final HistoryActivity activity;

    PlayPauseClickListener(HistoryActivity historyactivity) {
        this.activity = historyactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.adapter != null) {
            if (activity.adapter.isAllSelected()) {
                activity.adapter.selectNone();
            } else {
                activity.adapter.selectAll();
            }
        }
    }
}
