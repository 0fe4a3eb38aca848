/*
 * Starts an SMS code request: when the phone passes checkPhone, the layout checks registration and
 * hands the answer to PhoneRegCheckCallback.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

/**
* 请求获取验证码.
*/
class PhoneRegClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegClickListener(PhoneRegLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        if (layout.checkPhone()) {
            ExistCallback callback = new PhoneRegCheckCallback(this);
            layout.requestCode(callback);
        }
    }
}
