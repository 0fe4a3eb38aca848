/*
 * Relays selection events from the adapter to the history activity. A selection change takes the
 * screen out of edit mode, and each check passes on the checked count and the all-selected flag to
 * refresh the buttons.
 */
package com.zalnera.androidphone.ui.history;

import com.zalnera.androidphone.ui.download.ItemSelectionListener;

class HistoryCallbackAdapter implements ItemSelectionListener {

    final HistoryActivity activity;

    HistoryCallbackAdapter(HistoryActivity historyactivity) {
        activity = historyactivity;
    }

    @Override
    public void onSelectionChanged() {
        activity.setEditMode(false);
    }

    @Override
    public void onItemChecked(int count, boolean allselected) {
        activity.updateButtons(count, allselected);
    }
}
