package com.zalnera.androidphone.ui.search;

import android.view.View;

/**
 * Selects every keyword, or clears the selection when all are selected.
 */
class SelectAllClickListener implements View.OnClickListener {
    final SearchHistoryView historyView;

    SelectAllClickListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onClick(View v) {
        if (historyView.adapter.isAllSelected()) {
            historyView.adapter.clearSelection();
        } else {
            historyView.adapter.selectAll();
        }
    }
}
