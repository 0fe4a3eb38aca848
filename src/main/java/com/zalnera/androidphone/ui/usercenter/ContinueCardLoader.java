/*
 * Loads the consecutive sign-in records. doInBackground stores the result in records and
 * onPostExecute reads it, so both must run on the same instance in that order. A result copies its
 * continue count into the activity and sends 2452, which SignHandler displays. A null result sends
 * 2456, which re-enables the sign button.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.card.CardRecords;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

class ContinueCardLoader implements AsyncTaskCallback {
    private CardRecords records;
    final SignActivity activity;

    ContinueCardLoader(SignActivity signactivity) {
        super();
        this.activity = signactivity;
        this.records = null;
    }

    @Override
    public void onError() {
        activity.handler.sendEmptyMessage(2455);
    }

    @Override
    public void doInBackground(String s) {
        records = DataService.get(activity).getContinueCardRecords();
    }

    @Override
    public void onPostExecute(String s) {
        if(records != null)
        {
            activity.signCount = records.getContinueCount();
            activity.handler.sendEmptyMessage(2452);
            return;
        } else
        {
            activity.handler.sendEmptyMessage(2456);
            return;
        }
    }
}
