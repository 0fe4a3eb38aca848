/*
 * Handles taps on child rows of the expandable list. In selection mode, a tap toggles that entry's
 * id in the favorites adapter's selection map and enables the delete button only while at least
 * one id is selected. Otherwise, the tap opens the entry's url in BrowserSearchWebActivity. The
 * url is read from the list passed in at construction, so that list must index the same way as the
 * adapter's groups.
 */
package com.zalnera.androidphone.ui.browser;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.util.LogUtils;

import java.util.HashMap;
import java.util.List;

class HistoryChildClickListener implements ExpandableListView.OnChildClickListener {

    final BrowserSearchHistoryActivity activity;

    /**
     * A list whose items are lists of HistoryEntry, indexed first by group position and then by
     * child position.
     */
    private final List groupList;

    HistoryChildClickListener(BrowserSearchHistoryActivity activity, List groupList) {
        this.activity = activity;
        this.groupList = groupList;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // Until the favorites adapter exists, a tap does nothing, not even navigation.
        if (activity.favoriteAdapter != null) {
            if (activity.favoriteAdapter.isSelecting()) {
                HistoryEntry entry = (HistoryEntry) activity.favoriteAdapter.getChild(groupPosition, childPosition);
                if (entry != null) {
                    HashMap<Integer, Integer> selectedIds = activity.favoriteAdapter.getSelectedIds();
                    if (selectedIds != null) {
                        Integer selected = selectedIds.get(entry.id);
                        if (selected == null) {
                            selected = 0;
                        }
                        // A stored 1 means selected, and toggling off removes the key instead of
                        // storing 0. The map's size therefore equals the number of ticked rows.
                        if (selected == 1) {
                            selectedIds.remove(entry.id);
                        } else {
                            selectedIds.put(entry.id, 1);
                        }
                        activity.favoriteAdapter.notifyDataSetChanged();
                        // For example, unticking the only selected row leaves size 0, which
                        // disables the delete button.
                        if (selectedIds.size() > 0) {
                            activity.deleteAllButton.setEnabled(true);
                        } else {
                            activity.deleteAllButton.setEnabled(false);
                        }
                    }
                }
            } else {
                try {
                    Intent browser = new Intent(activity,
                            BrowserSearchWebActivity.class);
                    CategoryInfo info = new CategoryInfo();
                    // A position outside these lists throws here, and the catch below only logs
                    // it.
                    info.url = ((HistoryEntry)((List) groupList.get(groupPosition)).get(childPosition)).url;
                    browser.putExtra("_type", info);
                    browser.putExtra("view_from", 0);
                    activity.startActivity(browser);
                } catch (Exception e) {
                    LogUtils.error("go to history " + e);
                }
            }
        }
        // The tap is always reported as consumed, whichever branch ran.
        return true;
    }
}
