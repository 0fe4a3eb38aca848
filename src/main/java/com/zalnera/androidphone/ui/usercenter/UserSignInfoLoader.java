/*
 * Fetches the user's sign-in info text in doInBackground and keeps it in field s for
 * onPostExecute; both String parameters are ignored. A non-null text goes to SignHandler as 2454
 * with the text in obj, filling the sign tip view; a null text is reported as a network error via
 * 2455.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

class UserSignInfoLoader implements AsyncTaskCallback {
    private String s;
    final SignActivity activity;

    UserSignInfoLoader(SignActivity signactivity) {
        super();
        this.activity = signactivity;
    }

    @Override
    public void onError() {
        activity.handler.sendEmptyMessage(2455);
    }

    @Override
    public void doInBackground(String value) {
        s = DataService.get(activity).getUserSignInfo();
    }

    @Override
    public void onPostExecute(String value) {
        if(s != null)
        {
            Message message = new Message();
            message.what = 2454;
            message.obj = s;
            activity.handler.sendMessage(message);
            return;
        } else
        {
            activity.handler.sendEmptyMessage(2455);
            return;
        }
    }
}
