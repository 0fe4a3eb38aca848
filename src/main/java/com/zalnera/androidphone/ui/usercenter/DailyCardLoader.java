/*
 * Loads this month's daily sign record into the activity and tells SignHandler what to show. It
 * sends 2453 to refresh the count, then 2457 if today is already signed, or 2456 to offer the sign
 * button. doInBackground fills the records field that onPostExecute reads.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.card.CardRecords;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

import java.util.Date;

class DailyCardLoader implements AsyncTaskCallback {
    private CardRecords records;
    final SignActivity activity;

    DailyCardLoader(SignActivity signactivity) {
        super();
        this.activity = signactivity;
    }

    @Override
    public void onError() {
        activity.handler.sendEmptyMessage(2455);
    }

    @Override
    public void doInBackground(String s) {
        records = DataService.get(activity).getDailyCardRecords();
    }

    @Override
    public void onPostExecute(String s) {
        if(records != null)
        {
            String dailyRecord = records.getDailyRecord();
            // On the 5th of the month, getDate() returns 5 and the check reads index 4. The record
            // needs at least as many characters as today's day number.
            if(dailyRecord != null)
            {
                activity.signRecord = dailyRecord;
                activity.handler.sendEmptyMessage(2453);
                // one character per day of the month, '1' when signed
                if(dailyRecord.charAt((new Date()).getDate() - 1) == '1')
                {
                    activity.handler.sendEmptyMessage(2457);
                    return;
                }
            }
        }
        // Reached on a null result, a null record, or a today character other than '1'. In the
        // last case the handler has already received 2453.
        activity.handler.sendEmptyMessage(2456);
    }
}
