/*
 * Follows a user by sending a PUT with an empty JSON object body, then parses the reply into a
 * BaseResponse. BaseJsonHandler.execute drives the calls: buildUrl, getHttpHeader,
 * configureConnection (run because the method is not PUT-free GET), then parseResult on a 2xx
 * reply. params starts null and must be assigned before execute. DeleteFollowingHandler reuses all
 * of this with DELETE and no body.
 */
package com.zalnera.android.data.comments.friend;

import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONException;

/**
 * 加关注接口
 */
public class AddFollowingHandler extends BaseJsonHandler<FollowParam, BaseResponse> {

    protected AddFollowingHandler() {
        super(null);
    }

    protected BaseResponse parseResponse(String jsonString) throws JSONException {

        // Stores the parsed reply in result as well as returning it, so getResult reflects the
        // last successful parse.
        result = parseBaseResponse(jsonString);

        return result;
    }

    @Override
    protected String buildUrl() {
        // Username and followed id are URL-encoded, while from and version go in as given. If
        // encoding throws, url stays null, and execute then yields null.
        String url = null;
        try {
            url = String
                    .format("http://friend.sc.ixraren.com/friend/v1/user/%s/follow/%s?from=%s&version=%s",
                            URLEncoder.encode(params.username, "UTF-8"),
                            URLEncoder.encode(params.followedId, "UTF-8"),
                            params.from,
                            params.version);
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
        super.configureConnection(conn);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        // Obtaining the output stream requires setDoOutput(true) above. The stream is closed in
        // finally even if the write fails.
        OutputStream os = conn.getOutputStream();
        try {
            os.write("{}".getBytes("UTF-8"));
            os.flush();
        } finally {
            os.close();
        }
    }

    @Override
    protected BaseResponse parseResult(String jsonString) throws JSONException {
        return parseResponse(jsonString);
    }

    @Override
    protected Bundle getHttpHeader() {
        Bundle httpHeader = new Bundle();
        // username, token, from and version are inherited from BasePassportParams.
        httpHeader.putString("Authorization", "tk=" + params.token);
        return httpHeader;
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }
}
