/*
 * Registers a new account in one of two modes chosen at construction. Password mode sends the
 * username, a 3DES-encrypted password and its random index to the plain registration endpoint.
 * Phone mode sends the pwd argument as phonecheckcode instead, and prepare picks the mobile
 * registration endpoint. Both modes sign with the username as token, send the same channel and
 * device parameters, and store the parsed reply through VasAccountUtil.
 */
package com.zalnera.vas.gamecenter.task;

import android.content.Context;
import android.util.Log;

import com.zalnera.android.util.StatisticUtil;
import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.vas.gamecenter.CfgUtil;
import com.zalnera.vas.gamecenter.entity.UserRegisterInfo;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import org.json.JSONObject;

/**
 * 注册任务
 */
public class GCRegisterTask extends GCBaseTask {
    private Context context;
    /**
     * Read both in the constructor, to choose the parameters, and in prepare, to choose the
     * endpoint, so the two always agree.
     */
    private boolean phoneMode = false;

    public GCRegisterTask(boolean phoneMode, String name, String pwd, Context context) {
        super();

        int index = 0;
        this.phoneMode = phoneMode;
        this.signEnabled = true;
        this.signToken = name;
        this.context = context;

        index = ThreeDESUtil.getRandomIndex(); // 生成秘钥随机数
        String encryptedPwd = null;
        try {
            encryptedPwd = ThreeDESUtil.encrypt(pwd, index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.putString("username", name);
        // In phone mode the request carries no index or password, only the verification code added
        // further down.
        if (!phoneMode) {
            params.putString("index", index + "");
            params.putString("password", encryptedPwd);
        }

        params.putString("app", "mobgame");
        params.putString("ext[cid]", CfgUtil.getCid());
        params.putString("ext[ccid]", CfgUtil.getCCid());
        params.putString("puid", StatisticUtil.getUuid(context));
        params.putString("plt", "aph");
        if (phoneMode) {
            params.putString("phonecheckcode", pwd);
        }

    }

    /**
     * Uses the same mapping as GCLoginTask: an absent status reads as 0 and absent strings as
     * empty. The info reaches saveUserInfo without any status check.
     */
    public UserRegisterInfo parseUserInfo(JSONObject json) {

        Log.e("data", "status=" + json.optInt("status"));
        UserRegisterInfo info = new UserRegisterInfo();
        info.status = json.optInt("status");
        info.message = json.optString("message");

        info.userId = json.optString("userid");
        info.userName = json.optString("username");
        info.sessionId = json.optString("sessionid");
        info.timestamp = json.optString("timestamp");
        info.sign = json.optString("sign");
        info.mobile = json.optString("mobile");
        VasAccountUtil.saveUserInfo(info, context);
        return info;
    }

    @Override
    public void prepare() {
        if (!phoneMode) {
            url = "https://accounts.example/c/v2/reg.php";
        } else {
            url = "https://accounts.example/c/v2/reg_mobile.php";
        }
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseUserInfo(json);
    }
}
