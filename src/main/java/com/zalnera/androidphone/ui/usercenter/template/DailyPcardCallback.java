/*
 * Runs the daily pcard request for a UserBaseInfoView as an async task and reports the outcome as
 * a numbered message on the view's handler. It sends 1 on error or when there is no result, 2 when
 * the result code is 0, and 3 with the server's message for any other code.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.base.api.result.CodeResult;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

class DailyPcardCallback implements AsyncTaskCallback {
    final UserBaseInfoView view;
    private CodeResult pcardResult;

    DailyPcardCallback(UserBaseInfoView view) {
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
        // Kept in a field because onPostExecute reads it after this background step; a null result
        // there is treated like a network error.
        pcardResult = server.doDailyPcard();
    }

    @Override
    public void onPostExecute(
            String unused
    ) {
        if (pcardResult != null) {
            if (pcardResult.getCode() == 0) {
                view.handler.sendEmptyMessage(2);
                // Runs after message 2 is queued, so the handler's success case and this request
                // both follow a successful pcard.
                view.requestSignData();
            } else {
                Message message = new Message();
                message.what = 3;
                message.obj = pcardResult.getMessage();
                view.handler.sendMessage(message);
            }
        } else {
            view.handler.sendEmptyMessage(1);
        }
    }
}
