/*
 * Saves the channel selection changes from the edit screen and then closes it.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

import com.zalnera.android.data.model.ChannelEntry;

class SaveClickListener implements View.OnClickListener {

    final CategoryEditActivity activity;

    SaveClickListener(CategoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 保存选择
        activity.selectionMap = activity.adapter.selectionMap;
        // Only entries whose id appears in the adapter's selectionMap are written, with the
        // group's tid and the recorded state. A null or empty map skips the writes, but the screen
        // still finishes.
        if (activity.selectionMap != null && !activity.selectionMap.isEmpty()) {
            for (int i = 0; i < activity.channelGroup.channels.size(); i++) {
                ChannelEntry entry = activity.channelGroup.channels.get(i);
                if (activity.selectionMap.containsKey(entry.getId())) {
                    activity.channelDao.updateChannelDisplay(activity.channelGroup.getTid(), entry.getId(), activity.selectionMap.get(entry.getId()));
                }
            }
        }
        activity.finish();
    }
}
