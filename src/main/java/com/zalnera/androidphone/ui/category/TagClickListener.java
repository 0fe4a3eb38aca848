/*
 * A click handler that takes the ChannelItemHolder stored as the clicked view's tag and opens its
 * channelInfo through the fragment.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final VipCategoryFragment fragment;

    TagClickListener(VipCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChannelItemHolder holder = (ChannelItemHolder) v.getTag();
        fragment.openDetail(holder.channelInfo);
    }

}
