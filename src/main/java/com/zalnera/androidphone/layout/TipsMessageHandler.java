/*
 * Runs TipsView's tip work on the handler's thread: message 0 stores and shows an activity tip, 1
 * cycles the tips and 2 animates the history tip view.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.tip.TipModel;

class TipsMessageHandler extends Handler {
    final TipsView tipsView;

    TipsMessageHandler(TipsView view) {
        tipsView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped once the context is gone or its Activity is finishing; the cast
        // requires context to be an Activity.
        if (tipsView.context == null || ((Activity)tipsView.context).isFinishing()) {
            return ;
        }

        switch (msg.what) {
        case 0:

            tipsView.activityTip = (TipModel)msg.obj;
            tipsView.showActivityTip();
            break;
        case 1:

            tipsView.cycleTips();
            break;

        case 2:

            tipsView.animateView(tipsView.historyTipView, false);
            break;

        default:

            break;
        }
    }
}
