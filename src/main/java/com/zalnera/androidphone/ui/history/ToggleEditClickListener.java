/*
 * Flips the activity between edit mode and normal mode on each tap by passing the negated editMode
 * flag to setEditMode.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;

class ToggleEditClickListener implements android.view.View.OnClickListener {

    final HistoryActivity activity;

    ToggleEditClickListener(HistoryActivity historyactivity) {
        activity = historyactivity;
    }

    @Override
    public void onClick(View view) {
        activity.setEditMode(!activity.editMode);
    }
}
