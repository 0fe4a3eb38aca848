/*
 * Opens the detail page of the recommendation chosen in the recommend list. The clicked position
 * argument is ignored. The item index comes from selectedIndex, which RecommendTouchListener sets
 * from a touched view's tag.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerRecommendView recommendView;

    RecommendItemClickListener(PlayerRecommendView view) {
        recommendView = view;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        int j = recommendView.selectedIndex;
        // A null list or an index outside 0..size-1 drops the click.
        if (recommendView.recommendItems == null || j >= recommendView.recommendItems.size() || j < 0) {
            return;
        }
        RecommendItem recommenditem = recommendView.recommendItems.get(j);
        ChannelInfo channelinfo = new ChannelInfo(recommenditem.getVid());
        recommendView.onRecommendClick(j, recommenditem);
        // Starts ChannelDetailActivity for the item's vid with view_from 46 and show_player 0. If
        // the context is an Activity, that activity is then finished.
        Intent intent = new Intent(recommendView.getContext(), ChannelDetailActivity.class);
        intent.putExtra("detail", channelinfo);
        intent.putExtra("view_from", 46);
        intent.putExtra("show_player", 0);
        recommendView.getContext().startActivity(intent);
        if (recommendView.getContext() instanceof Activity) {
            ((Activity)recommendView.getContext()).finish();
        }
    }
}
