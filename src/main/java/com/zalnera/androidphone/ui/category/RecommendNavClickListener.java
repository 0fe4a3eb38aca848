/*
 * A click handler for a recommendation navigation entry. Through the adapter it opens the category
 * list named by the ChannelGroup's key and name. It then reports a "recommend_nav_click" event
 * with the group's name through AccountManager.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.ChannelGroup;

/**
 * vip List click listener
 */
class RecommendNavClickListener implements View.OnClickListener {
    final VIPListAdapter adapter;
    private final ChannelGroup navItem;

    RecommendNavClickListener(VIPListAdapter adapter, ChannelGroup navItem) {
        this.adapter = adapter;
        this.navItem = navItem;
    }

    @Override
    public void onClick(View v) {
        adapter.openCategoryList(navItem.getCategoryKey(), navItem.getCategoryName());
        AccountManager.reportEvent(adapter.context, "recommend_nav_click", navItem.getName());
    }
}
