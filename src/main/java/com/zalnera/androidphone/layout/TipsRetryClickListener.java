/*
 * Retry button that hands the stored activity tip back to handleActivityTipClick.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class TipsRetryClickListener implements View.OnClickListener {
    final TipsView tipsView;

    TipsRetryClickListener(TipsView view) {
        tipsView = view;
    }

    @Override
    public void onClick(View v) {

        tipsView.handleActivityTipClick(tipsView.activityTip);
    }
}
