/*
 * Click handler bound to one row of the cursor-backed history list, carrying that row's _id and
 * url. In selection mode, it toggles the id in the adapter's selection map. Otherwise, it opens
 * the url in BrowserSearchWebActivity.
 */
package com.zalnera.androidphone.ui.browser;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.util.LogUtils;

class HistoryItemClickListener implements View.OnClickListener {

    final HistoryCursorAdapter adapter;

    private final String url;

    private final int rowId;

    HistoryItemClickListener(HistoryCursorAdapter adapter, int rowId, String url) {
        this.adapter = adapter;
        this.rowId = rowId;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The adapter's fields are read at click time, so a mode change made after binding still
        // applies.
        if (adapter.selecting) {
            Integer selected = adapter.selectedIds.get(rowId);
            if (selected == null) {
                selected = 0;
            }
            // Removing the key instead of storing 0 keeps the map's size equal to the number of
            // ticked rows, and the delete button's state below depends on that size.
            if (selected == 1) {
                adapter.selectedIds.remove(rowId);
            } else {
                adapter.selectedIds.put(rowId, 1);
            }
            // Redraws the list so the row's icon reflects the new state.
            adapter.activity.historyAdapter.notifyDataSetChanged();
            if (adapter.selectedIds.size() > 0) {
                adapter.activity.deleteAllButton.setEnabled(true);
            } else {
                adapter.activity.deleteAllButton.setEnabled(false);
            }
        } else {
            try {
                Intent browser = new Intent(adapter.activity, BrowserSearchWebActivity.class);
                // The url travels inside a CategoryInfo under the _type extra. A failure to start
                // the activity is only logged.
                CategoryInfo info = new CategoryInfo();
                info.url = url;
                browser.putExtra("_type", info);
                browser.putExtra("view_from", 0);
                adapter.activity.startActivity(browser);
            } catch (Exception e) {
                LogUtils.error("go to history " + e);
            }
        }
    }
}
