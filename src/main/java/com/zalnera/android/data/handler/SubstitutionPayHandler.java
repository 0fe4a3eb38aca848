/*
 * Sends a VIP top-up-for-another request as a POST and returns the JSON reply as a flat map from
 * each top-level key to its string value. No fields are expected by name, so callers read whatever
 * keys the server sent. The request side follows the same fixed-URL, form-body pattern as the
 * other FriendHttpTask handlers.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.request.FriendHttpTask;
import com.zalnera.android.network.HttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip代充值接口
 */
public class SubstitutionPayHandler extends FriendHttpTask {

    public SubstitutionPayHandler(Bundle params) {
        super(params);
    }

    @Override
    protected String buildUrl() {
        return "https://api.vip.example/unipay/vassubstitutionpay";
    }

    protected HashMap<String, String> parseResponseMap(String xml) throws JSONException {
        // A new map replaces result on each parse, so entries from an earlier reply do not carry
        // over.
        result = new HashMap<String, String>();
        JSONObject root = new JSONObject(xml);
        Iterator<String> it = root.keys();
        while (it.hasNext()) {
            // Concatenating with "" makes the key a String whatever type the iterator yields.
            String key = "" + it.next();
            try {
                String value = root.getString(key);
                ((HashMap<String, String>) result).put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (HashMap<String, String>) result;
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
        conn.setDoInput(true);
        conn.setDoOutput(true);
        ((Bundle) params).putString("format", "json");
        String query = HttpUtils.generateQuery((Bundle) params, false);
        OutputStream os = conn.getOutputStream();
        try {
            os.write(query.getBytes("UTF-8"));
            os.flush();
        } finally {
            os.close();
        }
    }

    @Override
    protected Object parseResponse(String xml) throws JSONException {
        return parseResponseMap(xml);
    }

    @Override
    protected String getHttpMethod() {
        return "POST";
    }

}
