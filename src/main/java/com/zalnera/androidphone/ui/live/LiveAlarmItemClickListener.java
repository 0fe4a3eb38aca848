/*
 * Toggles the selection of a tapped row in the alarm helper list, but only while the selection
 * controller is in editing mode; outside editing a tap does nothing.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.util.LogUtils;

class LiveAlarmItemClickListener implements AdapterView.OnItemClickListener {

    final LiveAlarmHelperActivity activity;

    LiveAlarmItemClickListener(LiveAlarmHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Any exception from the controller is logged by its message and swallowed.
        try {
            if (activity.selectionController.isEditing()) {
                activity.selectionController.toggleSelectionAt(position);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }
}
