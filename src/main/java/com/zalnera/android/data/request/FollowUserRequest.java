/*
 * Follows one user by sending a PUT with an empty JSON object body to a path holding both the app
 * id and the target user id, then reads the reply's status fields into an ApiResult.
 * UnfollowUserRequest reuses the URL, headers and parsing with a different method.
 */
package com.zalnera.android.data.request;

import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONException;

public class FollowUserRequest extends FriendHttpTask<FollowUserParams, ApiResult> {

    public FollowUserRequest(FollowUserParams params) {
        super(params);
    }

    @Override
    protected String buildUrl() {
        String url = null;

        try {
            url = String.format("http://friends.example/friend/v1/user/%s/follow/%s?from=%s&version=%s",
                    URLEncoder.encode(params.appId, "UTF-8"), URLEncoder.encode(params.userId, "UTF-8"), params.platform,
                    params.appVersion);
        } catch (UnsupportedEncodingException e) {

        }

        return url;
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
        // execute calls this for every method other than GET, and here it writes the empty object
        // "{}" as the PUT body.
        super.configureConnection(conn);

        conn.setDoInput(true);
        conn.setDoOutput(true);

        OutputStream out = conn.getOutputStream();

        try {
            out.write("{}".getBytes("UTF-8"));
            out.flush();
        } finally {
            out.close();
        }
    }

    protected ApiResult toApiResult(String payload) throws JSONException {
        // Besides returning it, the parsed ApiResult is stored in the inherited result field, so
        // getResult returns it after execute.
        return result = parseResult(payload);
    }

    @Override
    protected ApiResult parseResponse(String response) throws JSONException {
        return toApiResult(response);
    }

    @Override
    protected String getHttpMethod() {
        return "PUT";
    }

    @Override
    protected Bundle buildHeaders() {
        Bundle bundle = new Bundle();
        bundle.putString("Authorization", "tk=" + params.appToken);
        return bundle;
    }

}
