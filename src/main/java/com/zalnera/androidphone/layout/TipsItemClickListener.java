/*
 * Tip click listener that passes the current tip to onTipClicked with 0 when the tip is a
 * ChannelVideo or a FavoriteItem.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;

class TipsItemClickListener implements View.OnClickListener {
    final TipsView tipsView;

    TipsItemClickListener(TipsView view) {
        tipsView = view;
    }

    @Override
    public void onClick(View v) {

        // Any other tip type, or a null tip, makes the click do nothing.
        if (tipsView.currentTip instanceof ChannelVideo) {

            ChannelVideo clv = (ChannelVideo)tipsView.currentTip;
            tipsView.onTipClicked(clv, 0);
        } else if (tipsView.currentTip instanceof FavoriteItem) {

            FavoriteItem fav = (FavoriteItem)tipsView.currentTip;
            tipsView.onTipClicked(fav, 0);
        }
    }
}
