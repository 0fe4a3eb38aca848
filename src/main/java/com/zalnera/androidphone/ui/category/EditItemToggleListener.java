/*
 * Toggles one channel entry's selection when its row is clicked, keeping the entry state, the row
 * checkbox and the adapter's selectionMap in step.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

import com.zalnera.android.data.model.ChannelEntry;

class EditItemToggleListener implements View.OnClickListener {

    final CategoryEditAdapter adapter;
    private final EditItemHolder holder;
    private final ChannelEntry item;

    EditItemToggleListener(CategoryEditAdapter adapter, ChannelEntry item, EditItemHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // State 1 becomes 0 and any other state becomes 1. The new value is recorded in
        // selectionMap by entry id, which SaveClickListener later persists, before the adapter
        // redraws.
        int state = item.getState();
        if (state == 1) {
            holder.checkBox.setChecked(false);
            item.setState(0);
            adapter.selectionMap.put(item.getId(), 0);
        } else {
            holder.checkBox.setChecked(true);
            item.setState(1);
            adapter.selectionMap.put(item.getId(), 1);
        }
        adapter.notifyDataSetChanged();
    }
}
