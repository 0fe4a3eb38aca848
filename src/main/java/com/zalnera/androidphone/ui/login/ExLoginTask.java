/*
 * Logs in with a username and password. doLogin posts the credentials, decrypts the reply, parses
 * it into a LoginResult and saves it on success. Each failure sets message and returns false.
 * doInBackground runs doLogin on a worker thread. deliverResult then logs the account out whenever
 * the password field is empty.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountCallback;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.android.util.NetworkUtils;

public class ExLoginTask extends BaseLoginTask<LoginResult> {
    /**
     * Kept apart from params so it can be stored on the result and cleared on error code 18; an
     * empty password passed to the constructor also triggers the logout in deliverResult.
     */
    private String password = "";

    public ExLoginTask(Context context, String username, String password, LoginCallback<LoginResult> callback) {
        super(context, callback);

        params.putString("username", username);
        this.password = password;
        params.putString("password", password);
        params.putString("uid", AccountManager.getUUID2(context));
        // Put after super has added the common deviceid, so this value replaces it.
        params.putString("deviceid", DataCommon.getDeviceId(context, false));
    }

    /**
     * On a decrypt failure the error is logged and the undecrypted text is returned, so the caller
     * still parses whatever arrived.
     */
    private static String decryptResponse(String resp) {
        try {
            resp = ThreeDESUtil.decrypt(resp, 1);
        } catch(Exception ex) {
            LogUtils.error(ex.toString(), ex);
        }
        return resp;
    }

    private void saveLoginResult(LoginResult result) {
        AccountManager.saveLoginResult(contextRef.get(), result);
    }

    protected Boolean doLogin(Void... voids) {
        boolean success;

        if (!NetworkUtils.isNetworkAvailable(contextRef.get())) {
            message = "未连接到网络";
            return Boolean.valueOf(false);
        }

        BaseLocalModel ret = null;
        ret = HttpUtils.httpPost("https://account.example/v3/login/ex_login.do", params);

        // A null reply and empty data both count as a failed request.
        if ((ret == null) || (TextUtils.isEmpty(ret.getData()))) {
            message = "登录失败，请重试";
            return Boolean.valueOf(false);
        }

        String resp = ret.getData();
        resp = decryptResponse(resp);

        if (TextUtils.isEmpty(resp)) {
            message = "数据解析错误，请重试";
            return Boolean.valueOf(false);
        }

        result = AccountManager.parseLoginResult(contextRef.get(), resp);
        if (result == null) {
            message = "数据解析错误，请重试";
            return Boolean.valueOf(false);
        }

        // error code 18: the password is dropped and the local login is cleared afterwards
        if (result.errorCode == 18) {
            message = result.message;
            password = "";
            return Boolean.valueOf(false);
        }

        // A reply without a token is a rejected login, and the server message is passed through.
        if (TextUtils.isEmpty(result.token)) {
            message = result.message;
            return Boolean.valueOf(false);
        }

        // The password is set on the result before saving so it is stored with the login.
        result.setPassword(password);

        saveLoginResult(result);

        success = true;

        return Boolean.valueOf(success);
    }

    @Override
    protected void deliverResult(Boolean r) {
        // The callback runs first and the logout second, so the caller gets the failure message
        // before local login state is cleared.
        super.deliverResult(r);
        if (TextUtils.isEmpty(password) && contextRef.get() != null) {
            AccountManager.logout(contextRef.get(), (AccountCallback) null);
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return doLogin(voids);
    }
}
