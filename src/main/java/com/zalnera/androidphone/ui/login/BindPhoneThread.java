/*
 * Background thread that asks the server for an SMS verification code and posts the outcome text
 * to PhoneRegLayout's handler as message 3, where PhoneRegHandler hides progress and shows it.
 */
package com.zalnera.androidphone.ui.login;

import android.os.Message;
import android.text.TextUtils;

import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.SmsCodeRequest;
import com.zalnera.android.data.passport.SmsCodeSender;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.vas.gamecenter.R;

import java.net.URLDecoder;

class BindPhoneThread extends Thread {
    final PhoneRegCheckCallback checkCallback;
    private final SmsCodeRequest request;

    BindPhoneThread(PhoneRegCheckCallback checkCallback, SmsCodeRequest request) {
        this.checkCallback = checkCallback;
        this.request = request;
    }

    @Override
    public void run() {
        // Starts with the generic error text so that a null result or an exception still produces
        // a message.
        String msg = checkCallback.clickListener.layout.context.getString(R.string.getcode_err);
        try {
            SmsCodeSender getCoder = new SmsCodeSender(request);
            ApiResult ar = getCoder.execute();
            if (ar != null) {
                // Error code "0" means the code was sent; any other code uses the server message,
                // URL-decoded as UTF-8, when it is non-empty, otherwise keeps the default.
                if ("0".equals(ar.errorCode)) {
                    msg = checkCallback.clickListener.layout.context.getString(R.string.getcode_ok);
                    // The send is tracked with the "bound" label only on success.
                    DetailEventTracker.trackSmsSend(checkCallback.clickListener.layout.context, "bound");
                } else {
                    if (!TextUtils.isEmpty(ar.message)) {
                        msg = URLDecoder.decode(ar.message, "UTF-8");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }

        // Posting through the handler moves the text to the handler's thread, where views can be
        // touched.
        Message message = checkCallback.clickListener.layout.handler.obtainMessage(3, msg);
        checkCallback.clickListener.layout.handler.sendMessage(message);
    }
}
