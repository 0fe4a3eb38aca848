/*
 * Fetches one tip with TipFetcher and posts a non-null result to the TipsView handler as message
 * 0, where it becomes the activity tip; a null result falls back to scheduleFirstTip.
 */
package com.zalnera.androidphone.layout;

import android.os.Message;

import com.zalnera.android.data.tip.TipFetcher;
import com.zalnera.android.data.tip.TipModel;

class FetchTipDataRunnable implements Runnable {
    final TipsView tipsView;

    FetchTipDataRunnable(TipsView view) {
        tipsView = view;
    }

    @Override
    public void run() {

        TipFetcher fetcher = new TipFetcher(tipsView.context);
        TipModel tip = fetcher.fetchTip();
        if (tip != null) {
            Message m = tipsView.handler.obtainMessage(0);
            m.obj = tip;
            tipsView.handler.sendMessage(m);
        } else {
            tipsView.scheduleFirstTip();
        }
    }
}
