/*
 * Click handler that makes the channel detail activity retry loading its data.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final ChannelDetailActivity activity;

    ReloadClickListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryLoad();
    }

}
