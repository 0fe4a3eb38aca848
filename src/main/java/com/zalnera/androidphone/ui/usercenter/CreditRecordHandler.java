package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.model.userpoints.CreditRecord;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * Message 1 shows the loaded records, 0 a network error; both close the indicator that was open
 * (arg1 1: the pull-refresh header, otherwise the progress view).
 */
class CreditRecordHandler extends Handler {
    final UserCreditPointRecordActivity activity;

    CreditRecordHandler(UserCreditPointRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.arg1 == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.progressView.setVisibility(View.GONE);
        }
        if (msg.what == 1) {
            activity.records = (ArrayList<CreditRecord>) msg.obj;
            if (activity.adapter == null) {
                activity.adapter = new CreditRecordAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
