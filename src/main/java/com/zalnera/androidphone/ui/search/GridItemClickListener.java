package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * In edit mode a tap toggles the keyword's selection; otherwise the keyword goes to the listener.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SearchHistoryView historyView;

    GridItemClickListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (historyView.editMode) {
            historyView.adapter.onItemClick(parent, view, position, id);
        } else if (historyView.listener != null) {
            historyView.listener.onHistorySelected((String) historyView.adapter.getItem(position));
        }
    }
}
