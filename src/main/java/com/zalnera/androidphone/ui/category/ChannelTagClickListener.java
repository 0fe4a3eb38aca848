/*
 * Opens the channel of a tapped row by reading the ChannelItemHolder stored as the view's tag; the
 * view must carry such a tag.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

class ChannelTagClickListener implements View.OnClickListener {

    final CategoryListActivity activity;

    ChannelTagClickListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChannelItemHolder holder = (ChannelItemHolder) v.getTag();
        activity.openChannel(holder.channelInfo);
    }
}
