package com.zalnera.androidphone.ui.search;

import android.view.View;

import java.util.ArrayList;

/**
 * Deletes the selected keywords from the store, leaves edit mode and shows the history again.
 */
class DeleteClickListener implements View.OnClickListener {
    final SearchHistoryView historyView;

    DeleteClickListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onClick(View v) {
        for (String word : new ArrayList<String>(historyView.adapter.getSelectedItems())) {
            historyView.removeHistory(word);
        }
        historyView.setEditMode(false);
        historyView.refreshHistory();
    }
}
