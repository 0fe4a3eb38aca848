/*
 * Click handler that passes its bound SectionItem to the center adapter's startBuy.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.data.model.section.SectionItem;

class LiveCenterActionClickListener implements View.OnClickListener {
    final LiveCenterAdapter adapter;

    /**
     * Fixed at construction, so each item needs its own listener instance.
     */
    private final SectionItem item;

    LiveCenterActionClickListener(LiveCenterAdapter adapter, SectionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.startBuy(item);
    }
}
