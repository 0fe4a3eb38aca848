/*
 * Registers by phone, password and SMS verification code through PhoneRegister. It reports to
 * RegisterHandler as message 4 when the error code is "0", otherwise as message 5 carrying the
 * server message.
 */
package com.zalnera.androidphone.ui.login;

import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.PhoneRegister;
import com.zalnera.android.data.passport.RegisterParams;
import com.zalnera.android.util.PackageUtils;
import com.zalnera.vas.gamecenter.R;

class RegisterPhoneRunnable implements Runnable {
    final RegisterActivity activity;
    private final String phone;
    private final String password;
    private final String verifyCode;

    RegisterPhoneRunnable(RegisterActivity activity, String phone, String password, String verifyCode) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        RegisterParams request = new RegisterParams(activity.getApplicationContext());
        request.phone = phone;
        request.password = password;
        request.verifyCode = verifyCode;
        request.platform = "aph";
        request.packageName = activity.getPackageName();
        request.appPlatform = "aph";
        request.appVersion = PackageUtils.getVersionName(activity);
        // Phone and password are stored on the activity before the request, so they stay set even
        // when registration fails; only registerSuccess marks a completed registration.
        activity.registeredUsername = phone;
        activity.registeredPassword = password;
        PhoneRegister register = new PhoneRegister(request);
        try {
            ApiResult ar = register.execute();
            if (ar != null && "0".equals(ar.errorCode)) {
                activity.registerSuccess = true;
                activity.handler.sendMessage(activity.handler.obtainMessage(4, activity.getString(R.string.registry_success)));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(5, ar.message));
            }
        } catch (Exception e) {
            // Any exception from the request becomes message 5 with a fixed literal failure text.
            activity.handler.sendMessage(activity.handler.obtainMessage(5, "注册失败"));
        }
    }
}
