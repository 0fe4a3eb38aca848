/*
 * Click handler for a recommendation cell. It reads the item index from the view's Integer tag and
 * reports the click to the recommend view. It then opens the item's detail page and finishes the
 * host activity. Unlike RecommendItemClickListener, it adds no show_player extra.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

class RecommendTagClickListener implements View.OnClickListener {
    final PlayerRecommendView recommendView;

    RecommendTagClickListener(PlayerRecommendView view) {
        recommendView = view;
    }

    public void onClick(View view) {
        // A view without a tag, or with an index outside the list, is ignored.
        if (view.getTag() == null) {
            return;
        }
        int i = ((Integer)view.getTag()).intValue();
        if (recommendView.recommendItems == null || i >= recommendView.recommendItems.size() || i < 0) {
            return;
        }
        RecommendItem recommenditem = recommendView.recommendItems.get(i);
        ChannelInfo channelinfo = new ChannelInfo(recommenditem.getVid());
        recommendView.onRecommendClick(i, recommenditem);
        Intent intent = new Intent(recommendView.getContext(), ChannelDetailActivity.class);
        intent.putExtra("detail", channelinfo);
        intent.putExtra("view_from", 46);
        recommendView.getContext().startActivity(intent);
        if (recommendView.getContext() instanceof Activity) {
            ((Activity)recommendView.getContext()).finish();
        }
    }
}
