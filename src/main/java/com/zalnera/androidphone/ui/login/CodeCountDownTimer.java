/*
 * Counts down on the get-code button while an SMS code request is pending and restores the button
 * when the time runs out.
 */
package com.zalnera.androidphone.ui.login;

import android.os.CountDownTimer;

import com.zalnera.vas.gamecenter.R;

class CodeCountDownTimer extends CountDownTimer {
    final PhoneRegCheckCallback callback;

    CodeCountDownTimer(PhoneRegCheckCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        // Re-enables clicks and restores the label and blue color that were changed when the
        // countdown started.
        callback.clickListener.layout.getCodeButton.setClickable(true);
        callback.clickListener.layout.getCodeButton.setText(callback.clickListener.layout.context.getString(R.string.get_code));
        callback.clickListener.layout.getCodeButton.setTextColor(callback.clickListener.layout.getResources().getColor(R.color.detail_blue));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, truncated; e.g. 45500 ms left reads (45).
        callback.clickListener.layout.getCodeButton.setText(callback.clickListener.layout.context.getString(R.string.code_has_sent) + " ("
                + millisUntilFinished / 1000 + ")");

    }
}
