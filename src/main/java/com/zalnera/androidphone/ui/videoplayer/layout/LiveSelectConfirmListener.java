/*
 * Click handler for a live schedule item. It acts only when the item was marked selectable at bind
 * time and the adapter has a listener. It then stores "itemName date" as the adapter's selected
 * label, passes the values to the listener, and redraws the list.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

class LiveSelectConfirmListener implements View.OnClickListener {
    final LiveSelectAdapter adapter;
    private final boolean selected;
    private final String itemName;
    private final String date;
    private final String channelId;
    private final String time;

    LiveSelectConfirmListener(LiveSelectAdapter selectAdapter, boolean isSelected, String liveItemName, String liveDate, String liveChannelId, String liveTime) {
        adapter = selectAdapter;
        selected = isSelected;
        itemName = liveItemName;
        date = liveDate;
        channelId = liveChannelId;
        time = liveTime;
    }

    public void onClick(View view) {
        // If either condition fails, the click is ignored and the selected label stays unchanged.
        if (adapter.liveSelectedListener != null && selected) {
            adapter.selectedLabel = (new StringBuilder(String.valueOf(itemName))).append(" ").append(date).toString();
            adapter.liveSelectedListener.onLiveSelected(date, channelId, itemName, time);
            adapter.notifyDataSetChanged();
        }
    }
    
}
