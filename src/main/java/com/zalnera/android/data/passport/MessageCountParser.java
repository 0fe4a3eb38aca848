/*
 * Fetches the count of new social messages for a user and returns it as an Integer. The Bundle
 * given to the constructor supplies both the URL and the auth header. username fills the path,
 * token becomes an Authorization header, and every other key becomes a query parameter.
 * parseMessageCount reads the data field of the JSON reply.
 */
package com.zalnera.android.data.passport;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.request.FriendHttpTask;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCountParser extends FriendHttpTask {

    /**
     * The original Bundle is kept here for buildUrl and buildHeaders.
     */
    private Bundle params2;

    public MessageCountParser(Bundle params) {
        super(params);
        params2 = params;
    }

    @Override
    protected Object parseResponse(String s) throws JSONException {
        return parseMessageCount(s);
    }

    protected Integer parseMessageCount(String s) throws JSONException {
        // A null or empty body yields 0, not null.
        Integer messageCount = 0;
        if (TextUtils.isEmpty(s)) {
            return messageCount;
        }

        try {
            JSONObject rootObject = new JSONObject(s);
            // optInt gives 0 when data is missing or not numeric. Invalid JSON is caught and also
            // leaves 0.
            messageCount = rootObject.optInt("data");
        } catch (Exception e) {
            LogUtils.error("parse new feed message count json error: " + e.getMessage());
        }

        return messageCount;
    }

    @Override
    protected String buildUrl() {
        String url = ReplaceBraceValue.replaceBraceValues("http://social.api.example/sc/v2/{platform}/user/{username}/msg/invoke/getnewcount",
                "zalnera", params2.getString("username"));
        // 第一个参数以?开头，其余以&连接
        boolean isfirst = true;
        // Parameters follow the Bundle's key order, which is not fixed, and values are appended
        // unencoded. Keys "from"="x" and "page"="1" could give "?from=x&page=1".
        for (String key : params2.keySet()) {
            if (key.equals("username") || key.equals("token")) {
                continue;
            }
            String value = params2.getString(key);
            if (isfirst) {
                url += "?" + key + "=" + value;
                isfirst = false;
            } else {
                url += "&" + key + "=" + value;
            }
        }
        return url;
    }

    @Override
    protected Bundle buildHeaders() {
        // Returns null when there is no token, so the request then carries no Authorization
        // header.
        Bundle headers = null;
        if (!TextUtils.isEmpty(params2.getString("token"))) {
            headers = new Bundle();
            headers.putString("Authorization",
                    "tk=" + params2.getString("token"));
        }
        return headers;
    }
}
