/*
 * Click handler for a live item. When a listener is set, it reports the item name, id, date label
 * and time slot, stores "dateLabel itemName" as the adapter's selected label, and redraws the
 * list.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

class LiveSelectItemClickListener implements View.OnClickListener {
    final LiveSelectAdapter adapter;
    private final String itemName;
    private final String itemId;
    private final String dateLabel;
    private final String timeSlot;

    LiveSelectItemClickListener(LiveSelectAdapter selectAdapter, String liveItemName, String liveItemId, String liveDateLabel, String liveTimeSlot) {
        adapter = selectAdapter;
        itemName = liveItemName;
        itemId = liveItemId;
        dateLabel = liveDateLabel;
        timeSlot = liveTimeSlot;
    }

    public void onClick(View view) {
        if (adapter.liveSelectedListener != null) {
            adapter.liveSelectedListener.onLiveSelected(itemName, itemId, dateLabel, timeSlot);
            // The label puts the date first, whereas LiveSelectConfirmListener stores the name
            // first.
            adapter.selectedLabel = (new StringBuilder(String.valueOf(dateLabel))).append(" ").append(itemName).toString();
            adapter.notifyDataSetChanged();
        }
    }
    
}
