package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.data.model.LiveProgram;

class LiveAlarmSetClickListener implements View.OnClickListener {

    final LiveAlarmHelperAdapter adapter;
    private final LiveProgram item;

    LiveAlarmSetClickListener(LiveAlarmHelperAdapter adapter, LiveProgram item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Goes through this row's adapter. The set button passes false and the cancel button true.
        adapter.activity.playAlarmItem(item, false);
    }
}
