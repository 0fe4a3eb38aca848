/*
 * Registers by username and password through UsernameRegister. It reports to RegisterHandler as
 * message 4 when the error code is "0", otherwise as message 5 carrying the server message.
 */
package com.zalnera.androidphone.ui.login;

import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.RegisterParams;
import com.zalnera.android.data.passport.UsernameRegister;
import com.zalnera.android.util.PackageUtils;
import com.zalnera.vas.gamecenter.R;

class RegisterRunnable implements Runnable {
    final RegisterActivity activity;
    private final String username;
    private final String password;

    RegisterRunnable(RegisterActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        RegisterParams request = new RegisterParams(activity.getApplicationContext());
        request.username = username;
        request.password = password;
        request.platform = "aph";
        request.packageName = activity.getPackageName();
        request.appPlatform = "aph";
        request.appVersion = PackageUtils.getVersionName(activity);
        // Username and password are stored on the activity before the request, so they remain set
        // even on failure; registerSuccess alone marks success.
        activity.registeredUsername = username;
        activity.registeredPassword = password;
        UsernameRegister register = new UsernameRegister(request);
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
