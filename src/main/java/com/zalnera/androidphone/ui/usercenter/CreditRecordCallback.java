package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.userpoints.CreditRecord;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

import java.util.ArrayList;

/**
 * Loads the point records in the background; the handler gets message 1 with the list, or 0 on
 * failure. arg1 is 1 for a pull refresh.
 */
class CreditRecordCallback implements AsyncTaskCallback {
    final UserCreditPointRecordActivity activity;
    private final boolean isPullRefresh;
    private ArrayList<CreditRecord> records;

    CreditRecordCallback(UserCreditPointRecordActivity activity, boolean isPullRefresh) {
        this.activity = activity;
        this.isPullRefresh = isPullRefresh;
    }

    @Override
    public void doInBackground(String value) {
        records = DataService.get(activity).getCreditPointRecords();
    }

    @Override
    public void onPostExecute(String value) {
        activity.handler.sendMessage(activity.handler.obtainMessage(records == null ? 0 : 1, isPullRefresh ? 1 : 0, 0, records));
    }

    @Override
    public void onError() {
        activity.handler.sendMessage(activity.handler.obtainMessage(0, isPullRefresh ? 1 : 0, 0));
    }
}
