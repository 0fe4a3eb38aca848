/*
 * Routes a tap on a history row by the activity's mode. When fromWeixin is set, the item is
 * shared. Outside edit mode, it is played or opened at offset 0. In edit mode, the tap goes to the
 * adapter's own click handling.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HistoryActivity activity;

    ItemClickListener(HistoryActivity historyactivity) {
        activity = historyactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.fromWeixin) {
            activity.share(activity.adapter.getItem(position));
        } else if (!activity.editMode) {
            activity.adapter.playOrOpen(position, 0);
        } else {
            activity.adapter.onItemClick(parent, view, position, id);
        }
    }
}
