package com.zalnera.androidphone.ui.search;

import android.view.View;

/**
 * Leaves the history's edit mode without deleting.
 */
class CancelClickListener implements View.OnClickListener {
    final SearchHistoryView historyView;

    CancelClickListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onClick(View v) {
        historyView.setEditMode(false);
    }
}
