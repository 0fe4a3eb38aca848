/*
 * Fetches the user's sign info in the background and passes it to the view's handler as message 4,
 * which shows it as a toast. A null result or an error sends message 1, the network-error toast.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

class SignInfoCallback implements AsyncTaskCallback {
    final UserBaseInfoView view;
    private String signInfo;

    SignInfoCallback(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onError() {
        view.handler.sendEmptyMessage(1);
    }

    @Override
    public void doInBackground(
            String value
    ) {
        DataService server = DataService.get(view.context);
        // Kept in a field for onPostExecute, which runs after this background step.
        signInfo = server.getUserSignInfo();
    }

    @Override
    public void onPostExecute(
            String value
    ) {
        if (signInfo != null) {
            Message message = new Message();
            message.what = 4;
            message.obj = signInfo;
            view.handler.sendMessage(message);
        } else {
            view.handler.sendEmptyMessage(1);
        }
    }
}
