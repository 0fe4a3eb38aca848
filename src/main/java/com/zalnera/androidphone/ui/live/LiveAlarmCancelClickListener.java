package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.data.model.LiveProgram;

class LiveAlarmCancelClickListener implements View.OnClickListener {

    final LiveAlarmHelperAdapter adapter;
    private final LiveProgram item;

    LiveAlarmCancelClickListener(LiveAlarmHelperAdapter adapter, LiveProgram item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Goes through this row's adapter. The cancel button passes true and the set button false.
        adapter.activity.playAlarmItem(item, true);
    }

}
