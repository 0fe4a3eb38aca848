/*
 * Deletes the rows the adapter has marked as selected and then leaves edit mode. If the activity
 * has no adapter yet, the tap does nothing.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {

    final HistoryActivity activity;

    DeleteClickListener(HistoryActivity historyactivity) {
        this.activity = historyactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.adapter != null) {
            activity.adapter.deleteSelected();
            activity.setEditMode(false);
        }
    }
}
