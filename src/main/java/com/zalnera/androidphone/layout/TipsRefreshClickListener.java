/*
 * Refresh button: replaces any queued message 1 with an immediate one, so TipsMessageHandler
 * cycles the tips now rather than at the queued time.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class TipsRefreshClickListener implements View.OnClickListener {
    final TipsView tipsView;

    TipsRefreshClickListener(TipsView view) {
        tipsView = view;
    }

    @Override
    public void onClick(View v) {

        tipsView.handler.removeMessages(1);
        tipsView.handler.sendEmptyMessage(1);
    }
}
