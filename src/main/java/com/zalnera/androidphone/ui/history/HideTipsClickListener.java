/*
 * Hides the tips bar and records the dismissal in a static flag on the activity class, so every
 * activity instance in the process sees it.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;

class HideTipsClickListener implements android.view.View.OnClickListener {

    final HistoryActivity activity;

    HideTipsClickListener(HistoryActivity historyactivity) {
        activity = historyactivity;
    }

    @Override
    public void onClick(View view) {
        activity.tipsLayout.setVisibility(View.GONE);
        HistoryActivity.tipsDismissed = true;
    }
}
