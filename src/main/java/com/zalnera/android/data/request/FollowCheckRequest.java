/*
 * Posts a JSON array of user ids to the follow checkup endpoint and turns the reply's mapRelation
 * object into a map from user id to relation value. execute in FriendHttpTask calls buildUrl and
 * buildHeaders first. Because the method is POST, it then calls configureConnection to write the
 * body, and on a 2xx reply it calls parseResponse, which delegates to parseCounts.
 */
package com.zalnera.android.data.request;

import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowCheckRequest extends FriendHttpTask<UserIdsParams, Map<String, Integer>> {

    public FollowCheckRequest(UserIdsParams params) {
        super(params);
    }

    @Override
    protected String buildUrl() {
        String url = null;

        try {
            // appId is URL-encoded, but platform and appVersion are inserted as given; url stays
            // null only if the encoding call throws.
            url = String.format("http://friends.example/friend/v1/user/%s/follow/invoke/checkup?from=%s&version=%s",
                    URLEncoder.encode(params.appId, "UTF-8"), params.platform, params.appVersion);
        } catch (UnsupportedEncodingException e) {

        }

        return url;
    }

    protected Map<String, Integer> parseCounts(String response) throws JSONException {
        JSONObject object = new JSONObject(response);

        // getJSONObject throws when mapRelation is missing, and execute catches that and returns
        // null.
        JSONObject counts = object.getJSONObject("mapRelation");
        JSONArray names = counts.names();

        Map<String, Integer> result = null;

        // An empty mapRelation yields null rather than an empty map. For {"u1":1,"u2":0} the
        // result is {u1=1, u2=0}, and optInt gives 0 for a value that is not a number.
        if (names != null && names.length() > 0) {
            result = new HashMap<String, Integer>();

            String name = null;
            int value = 0;
            for (int i = 0; i < names.length(); i++) {
                name = names.getString(i);
                value = counts.optInt(name);
                result.put(name, value);
            }
        }

        return result;
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
        conn.setDoInput(true);
        conn.setDoOutput(true);

        String[] userIds = params.userIds;
        // With no ids the method returns before opening the output stream, so the POST carries no
        // body.
        if (userIds == null || userIds.length == 0) {
            return;
        }

        JSONArray jUserIds = new JSONArray();
        for (String userId : userIds) {
            jUserIds.put(userId);
        }

        OutputStream out = conn.getOutputStream();

        try {
            out.write(jUserIds.toString().getBytes("UTF-8"));
            out.flush();
        } finally {
            out.close();
        }
    }

    @Override
    protected Map<String, Integer> parseResponse(String response) throws JSONException {
        return parseCounts(response);
    }

    @Override
    protected String getHttpMethod() {
        return "POST";
    }

    @Override
    protected Bundle buildHeaders() {
        Bundle bundle = new Bundle();
        bundle.putString("Authorization", "tk=" + params.appToken);
        return bundle;
    }

}
