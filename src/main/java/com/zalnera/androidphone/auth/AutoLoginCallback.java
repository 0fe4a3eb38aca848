/*
 * Receives the outcome of the login task started by AuthManager.autoLogin and passes it to the
 * caller's IAuthUiListener. onResult casts the task's object and hands off to notifyResult, which
 * first starts WAYService with the stored device code and type, then reports success or error.
 */
package com.zalnera.androidphone.auth;

import android.content.Context;
import android.content.Intent;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.data.way.WAYService;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.login.LoginCallback;

class AutoLoginCallback implements LoginCallback {

    final AuthManager authManager;
    private final Context context;
    private final String deviceCode;
    private final String deviceType;
    private final IAuthUiListener listener;

    AutoLoginCallback(AuthManager manager,
               Context context, String deviceCode, String deviceType, IAuthUiListener listener) {
        this.authManager = manager;
        this.context = context;
        this.deviceCode = deviceCode;
        this.deviceType = deviceType;
        this.listener = listener;
    }

    public void notifyResult(boolean success, String message, LoginResult object) {
        try {
            // The service is started whatever the outcome, and a failure to start it is only
            // logged, so the listener is still notified.
            Intent serviceintent = new Intent(context, WAYService.class);
            serviceintent.putExtra("devicecode", deviceCode);
            serviceintent.putExtra("devicetype", deviceType);
            serviceintent.setAction("get");
            context.startService(serviceintent);
        } catch (Throwable e) {
            LogUtils.error("jdoe auto login start WAYService : " + e);
        }
        if (listener != null) {
            // Success needs both the flag and a result object; otherwise onError gets the task's
            // message, which may be null.
            if (success && object != null) {
                listener.onComplete(object);
            } else {
                listener.onError(message);
            }
        }
    }


    @Override
    public void onResult(boolean success, String message, Object object) {
        notifyResult(success, message, (LoginResult) object);
    }
}
