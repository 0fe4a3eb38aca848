package com.zalnera.androidphone.ui.search;

import com.zalnera.androidphone.ui.download.ItemSelectionListener;

/**
 * Keeps the delete and select-all labels in step with the history selection.
 */
class SelectionChangeListener implements ItemSelectionListener {
    final SearchHistoryView historyView;

    SelectionChangeListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onSelectionChanged() {
        onItemChecked(historyView.adapter.getSelectedItems().size(), historyView.adapter.isAllSelected());
    }

    @Override
    public void onItemChecked(int count, boolean allSelected) {
        historyView.updateSelectionButtons(count, allSelected);
    }
}
