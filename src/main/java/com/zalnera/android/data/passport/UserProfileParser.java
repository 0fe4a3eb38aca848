/*
 * Fetches another user's public profile as JSON and maps it into a UserMessageItem that wraps a
 * LoginResult. The constructor adds fixed from and format values to the caller's Bundle. getUrl
 * supplies the endpoint, and parse delegates to parseProfile.
 */
package com.zalnera.android.data.passport;

import android.os.Bundle;

import com.zalnera.android.data.handler.RequestHandler;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.util.LogUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileParser extends RequestHandler {

    public UserProfileParser(Bundle bundle) {
        super(bundle);
        if (bundle != null) {
            // The caller's Bundle is changed in place, so any existing from or format values are
            // overwritten and these stay in it afterward.
            bundle.putString("from", "aph");
            bundle.putString("format", "json");
        }
    }

    @Override
    protected Object parse(String response) throws JSONException {
        return parseProfile(response);
    }

    protected UserMessageItem parseProfile(String response)
            throws JSONException {
        // The item is never null. On failure it keeps whatever was set before the error, such as
        // errorCode and message without userMessage when result is missing.
        UserMessageItem userMessageItem = new UserMessageItem();
        try {
            JSONObject rootJson = new JSONObject(response);
            userMessageItem.setErrorCode(rootJson.getInt("errorCode"));
            userMessageItem.setMessage(rootJson.getString("message"));
            LoginResult loginResult = new LoginResult();
            JSONObject resultJson = rootJson
                    .getJSONObject("result");
            // The face picture, nickname and username are URL-decoded, while gender and vipType
            // are used as sent.
            loginResult.facePic = URLDecoder.decode(resultJson
                    .getString("facePic"));
            loginResult.gender = resultJson.getString("gender");
            loginResult.vipType = resultJson.getInt("vipType");
            loginResult.nickname = URLDecoder.decode(resultJson
                    .getString("nickname"));
            loginResult.username = URLDecoder.decode(resultJson
                    .getString("username"));
            // userMessage is attached only after every profile field has parsed.
            userMessageItem.userMessage = loginResult;
        } catch (Exception e) {
            LogUtils.error("userOtherProfile : opt json error");
        }
        return userMessageItem;
    }

    @Override
    protected String getUrl() {
        return "https://passport.api.example/v3/query/nonauthuserprofile.do";
    }

}
