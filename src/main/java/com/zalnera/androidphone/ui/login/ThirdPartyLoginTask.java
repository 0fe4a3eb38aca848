/*
 * Logs in through a third-party account in two steps. First it gets a username and token; then it
 * queries the profile with them, adds VIP data and saves the combined LoginResult. The first
 * constructor encrypts the third-party identity into params, and doLogin posts it to one of two
 * endpoints chosen by apptype. The second constructor supplies username and token directly and
 * skips that request. Profile error codes 1 and 2 set hasConflict, and deliverResult then logs out
 * after the callback.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountCallback;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.data.passport.SignedVipRequest;
import com.zalnera.android.data.passport.VipInfoFetcher;
import com.zalnera.android.data.passport.VipResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.androidphone.ui.login.oauth.LoginType;

import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLoginTask extends BaseLoginTask<LoginResult> {
    /**
     * Set only by the second constructor; when it and token are both non-empty, doLogin skips the
     * first request.
     */
    private String username = "";
    private String token = "";
    /**
     * Set only on profile error codes 1 or 2 and read after the callback in deliverResult.
     */
    private boolean hasConflict = false;

    public ThirdPartyLoginTask(Context context, LoginType type, String openid, String token, String nickname, LoginCallback<LoginResult> callback) {
        super(context, callback);

        String info = "";
        try {
            // For example, openid a, nickname b and token c yield a&b&c, each part URL-encoded; if
            // an encode throws, info stays empty.
            info = String.format("%s&%s&%s", URLEncoder.encode(openid, "UTF-8"), URLEncoder.encode(nickname, "UTF-8"), URLEncoder.encode(token, "UTF-8"));
            // For Weixin, info is rebuilt as just the encoded openid and the app type, joined by
            // &.
            if (type == LoginType.WEIXIN) {
                info = String.format("%s&%s", URLEncoder.encode(openid), type.getAppType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // key index 1..10, sent as two digits alongside the encoded info
        int randomIndex = new Random().nextInt(10) + 1;
        try {
            // If encryption fails, infovalue is sent empty while index and apptype are still set.
            info = ThreeDESUtil.Encode(info, randomIndex);
        } catch (Exception e) {
            e.printStackTrace();
            info = "";
        }

        params.putString("infovalue", info);
        // Pads to two digits: 3 becomes "03" and 10 stays "10".
        params.putString("index", randomIndex < 10 ? "0" + randomIndex : "10");
        params.putString("apptype", type.getAppType());
    }

    public ThirdPartyLoginTask(Context context, String uid, String password, LoginCallback<LoginResult> callback) {
        super(context, callback);
        this.username = uid;
        this.token = password;
    }

    /**
     * Returns null if the JSON is malformed or lacks message, or if errorCode 0 comes without
     * result, username or token. For any other errorCode only message is set, so doLogin's token
     * check fails with that message.
     */
    private LoginResult parseUserResponse(String data) {
        LoginResult item = new LoginResult();
        try {
            JSONObject json = new JSONObject(data);
            item.message = json.getString("message");
            if (json.getInt("errorCode") == 0) {
                JSONObject result = json.getJSONObject("result");
                item.username = result.getString("username");
                item.token = result.getString("token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return item;
    }

    protected Boolean doLogin(Void... voids) {
        boolean success;
        Context context = contextRef.get();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            message = "未连接到网络";
            return Boolean.valueOf(false);
        }

        // Second-constructor path: the given uid and password serve as username and token with no
        // network call.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(token)) {
            result = new LoginResult();
            result.username = username;
            result.token = token;
        } else {
            BaseLocalModel ret;
            // With the second constructor and an empty uid or password, apptype was never put, so
            // this compare is false and the register endpoint is used.
            if (LoginType.WEIXIN.getAppType().equals(params.get("apptype"))) {
                ret = HttpUtils.httpPost("https://account.example/v3/login/mobile_thirdparty.do", params);
            } else {
                ret = HttpUtils.httpPost("https://account.example/v3/register/thirdparty_simple.do?", params);
            }
            LogUtils.error("httpUtils---mParams--" + params.getString("index") + "\n from = " + params.getString("from") + ", deviceid = " + params.getString("deviceid"));

            if (ret == null) {
                message = "登录失败，请重试";
                return Boolean.valueOf(false);
            }

            String resp = ret.getData();

            if (TextUtils.isEmpty(resp)) {
                message = "数据解析错误，请重试";
                return Boolean.valueOf(false);
            }

            result = parseUserResponse(resp);
            if (result == null) {
                message = "数据解析错误，请重试";
                return Boolean.valueOf(false);
            }

            if (TextUtils.isEmpty(result.token)) {
                message = result.message;
                return Boolean.valueOf(false);
            }
        }

        // A fresh bundle rather than params, so infovalue, index and apptype are not sent to the
        // profile query.
        Bundle param = new Bundle();

        param.putString("username", result.username);
        param.putString("token", result.token);
        param.putAll(buildCommonParams(context));
        // Must follow putAll, which would otherwise replace this deviceid with the common one.
        param.putString("deviceid", DataCommon.getDeviceId(context, true));

        BaseLocalModel ret = HttpUtils.httpGet("https://account.example/v3/query/userprofile.do?", HttpUtils.generateQuery(param, false));
        if ((ret == null) || (TextUtils.isEmpty(ret.getData()))) {
            message = "请求失败，请重试";
            return Boolean.valueOf(false);
        }

        LoginResult resultLogin = AccountManager.parseThirdPartLogin(context, ret.getData());
        if (resultLogin == null) {
            message = "数据解析错误，请重试";
            return Boolean.valueOf(false);
        }

        // error codes 1 and 2 reject the account; the local login is cleared afterwards
        if ((resultLogin.errorCode == 1) || (resultLogin.errorCode == 2)) {
            message = resultLogin.message;
            hasConflict = true;
            return Boolean.valueOf(false);
        }
        // The username and token from the first step overwrite whatever the profile reply holds.
        resultLogin.username = result.username;
        resultLogin.token = result.token;
        result = resultLogin;

        // VIP data is optional: a null reply or any exception leaves those fields unset, and the
        // login is still saved and reported as success.
        try {
            VipResult vipResult = new VipInfoFetcher(new SignedVipRequest(resultLogin.username)).fetchVipInfo();
            if (vipResult != null) {
                ((LoginResult)result).vipValidDate = vipResult.validDate;
                ((LoginResult)result).isVip = "1".equals(vipResult.isValid);
                ((LoginResult)result).vipStatus = vipResult.isValid;
                ((LoginResult)result).isYearVip = "1".equals(vipResult.isYearVip);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        AccountManager.saveLoginResult(contextRef.get(), result);

        success = true;

        return Boolean.valueOf(success);
    }

    @Override
    protected void deliverResult(Boolean r) {
        super.deliverResult(r);
        // The logout runs after the callback so the caller sees the conflict message first; if the
        // weak context is already gone, nothing is cleared.
        if (hasConflict && contextRef.get() != null) {
            AccountManager.logout(contextRef.get(), (AccountCallback) null);
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return doLogin(voids);
    }
}
