/*
 * Reports a three-level login status from stored preferences, and registers a new account.
 * Registration posts the username, password and email as one encoded string and turns the server's
 * errorCode into a local result code. register first needs a non-null UUID2 from AccountManager;
 * without one it returns -1 and makes no network call. HttpUtils.httpPost hands back the response
 * directly, so register blocks its calling thread for the whole request.
 */
package com.zalnera.android.data.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.PackageUtils;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONObject;

public class AccountCallback {
    public static final String TAG = AccountCallback.class.getSimpleName();
    private Context context;

    public AccountCallback(Context context) {
        this.context = context;
    }

    /**
     * Returns "0" when not logged in, "1" when logged in but not VIP, and "2" for a logged-in VIP;
     * the VIP flag is read only after the login check passes.
     */
    public static String getLoginStatus(Context context) {
        if (!AccountPreferences.getLogin(context)) {
            return "0";
        }
        if (!AccountPreferences.isVip(context)) {
            return "1";
        }
        return "2";
    }

    /**
     * Returns -1 when no UUID2 is available, when the response is missing or empty, or when its
     * JSON cannot be parsed. Otherwise it returns a code taken from errorCode: 7 to 10 are
     * remapped, and any other value passes through unchanged, so a missing errorCode also gives
     * -1.
     */
    public int register(String username, String password, String email) {
        int result;
        if (AccountManager.getUUID2(context) == null) {
            result = -1;
        } else {
            String formatParams = "";
            try {
                // Each field is URL-encoded before the fields are joined with '&', so an '&'
                // inside a password cannot split the joined string into extra fields.
                formatParams = String.format("%s&%s&%s", URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(password, "UTF-8"), URLEncoder.encode(email, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The index is in 1..10 inclusive. It is passed to the encoder and is also sent as the
            // two-digit "index" parameter, so 7 becomes "07".
            int randomIndex = new Random().nextInt(10) + 1;
            Bundle params = new Bundle();
            try {
                params.putString("infovalue", ThreeDESUtil.Encode(formatParams, randomIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.putString("index", String.format("%02d", new Object[]{Integer.valueOf(randomIndex)}));
            params.putString("appid", this.context.getPackageName());
            params.putString("appver", PackageUtils.getVersionName(this.context));
            params.putString("version", PackageUtils.getVersionName(this.context));
            params.putString("format", "json");
            params.putString("appplt", "aph");
            params.putString("from", "aph");
            params.putString("deviceid", DataCommon.getDeviceId(this.context));
            BaseLocalModel mine = HttpUtils.httpPost("https://api.passport.video.example/v3/register/username_simple.do?", params);
            if (mine == null || TextUtils.isEmpty(mine.getData())) {
                result = -1;
            } else {
                try {
                    int errorCode = new JSONObject(mine.getData()).optInt("errorCode", -1);
                    // The mapping is 7→2, 8→3, 9→4 and 10→6. For example, a response of
                    // {"errorCode":9} yields 4, and {"errorCode":0} yields 0.
                    switch (errorCode) {
                        case 7:
                            result = 2;
                            break;
                        case 8:
                            result = 3;
                            break;
                        case 9:
                            result = 4;
                            break;
                        case 10:
                            result = 6;
                            break;
                        default:
                            result = errorCode;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = -1;
                }
            }
        }
        return result;
    }
}
