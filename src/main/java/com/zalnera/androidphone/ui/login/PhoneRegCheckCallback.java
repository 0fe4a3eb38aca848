/*
 * Handles the phone-existence answer for phone registration: a registered number gets an error on
 * the phone field, while an unregistered one starts a 60-second button lockout and a background
 * SMS code request on BindPhoneThread.
 */
package com.zalnera.androidphone.ui.login;

import android.os.CountDownTimer;
import android.view.View;

import com.zalnera.android.data.passport.PhoneNumberHolder;
import com.zalnera.android.data.passport.SmsCodeRequest;
import com.zalnera.vas.gamecenter.R;

class PhoneRegCheckCallback implements ExistCallback {
    final PhoneRegClickListener clickListener;

    PhoneRegCheckCallback(PhoneRegClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            clickListener.layout.phoneField.requestFocus();
            clickListener.layout.phoneField.setError(clickListener.layout.context.getString(R.string.phone_has_been_registered));
        } else {
            // Clicks are disabled before the thread starts, so no second request can begin until
            // CodeCountDownTimer.onFinish re-enables the button.
            clickListener.layout.getCodeButton.setClickable(false);
            clickListener.layout.getCodeButton.setTextColor(clickListener.layout.getResources().getColor(R.color.detail_light_gray));

            // 60 * 1000 ms in total, with a tick every 1000 ms.
            CountDownTimer t = new CodeCountDownTimer(this, 60 * 1000, 1000);
            t.start();

            clickListener.layout.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            new PhoneNumberHolder(clickListener.layout.context).phone = clickListener.layout.phoneField.getText().toString();
            SmsCodeRequest request = new SmsCodeRequest(clickListener.layout.context, clickListener.layout.phoneField.getText().toString());
            request.codeType = "pptvzc";
            Thread getCodeThread = new BindPhoneThread(this, request);
            getCodeThread.start();
        }
    }
}
