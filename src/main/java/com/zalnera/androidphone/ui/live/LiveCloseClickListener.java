/*
 * Closes the radio station player: stops playback on the live activity, then reports the
 * "radio_station_close_click" status through AccountManager.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;

class LiveCloseClickListener implements View.OnClickListener {

    final LiveActivity activity;

    LiveCloseClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlayer();
        AccountManager.reportStatus(activity, "radio_station_close_click");
    }
}
