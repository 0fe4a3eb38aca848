/*
 * Performs the daily sign-in. doInBackground stores the server's CodeResult, and onPostExecute
 * turns it into SignActivity handler messages.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.base.api.result.CodeResult;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

class PcardSignTask implements AsyncTaskCallback {
    private CodeResult result;
    final SignActivity activity;

    PcardSignTask(SignActivity signactivity) {
        super();
        this.activity = signactivity;
    }

    @Override
    public void onError() {
        activity.handler.sendEmptyMessage(2455);
    }

    @Override
    public void doInBackground(String s) {
        result = DataService.get(activity).doDailyPcard();
    }

    @Override
    public void onPostExecute(String s) {
        if(result != null)
        {
            // Code 0 marks the button finished, reloads the daily record and sign info, and adds
            // one to the local count, e.g. 6 becomes 7.
            if(result.getCode() == 0)
            {
                activity.handler.sendEmptyMessage(2457);
                activity.loadDailyRecords();
                activity.loadSignInfo();
                SignActivity signactivity = activity;
                signactivity.signCount = 1 + signactivity.signCount;
                return;
            } else
            {
                // A non-zero code sends 2456 with the server's message, so SignHandler re-enables
                // the button and toasts that text.
                Message message = new Message();
                message.what = 2456;
                message.obj = result.getMessage();
                activity.handler.sendMessage(message);
                return;
            }
        } else
        {
            // A null result is handled like onError, with a network-error toast.
            activity.handler.sendEmptyMessage(2455);
            return;
        }
    }
}
