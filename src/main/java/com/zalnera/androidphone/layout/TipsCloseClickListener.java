/*
 * Close button: removes any queued message 2 and sends one now, so TipsMessageHandler animates the
 * history tip view at once and only once.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class TipsCloseClickListener implements View.OnClickListener {
    final TipsView tipsView;

    TipsCloseClickListener(TipsView view) {
        tipsView = view;
    }

    @Override
    public void onClick(View v) {

        tipsView.handler.removeMessages(2);
        tipsView.handler.sendEmptyMessage(2);
    }
}
