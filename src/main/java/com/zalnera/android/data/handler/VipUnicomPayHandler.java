/*
 * Sends a VIP pay request by POSTing the Bundle params with format=json. It returns every
 * top-level field of the JSON reply as a map of strings. configureConnection writes the encoded
 * body. parseResult calls parseParams, which also stores the map in result.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.network.HttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代充VIP。
 */
public class VipUnicomPayHandler extends BaseJsonHandler {

    @Override
    protected String buildUrl() {
        return "https://api.vip.ixraren.com/unipay/vassubstitutionpay";
    }

    /**
     * A fresh map is made on each parse, so a later reply never keeps keys from an earlier one.
     */
    protected HashMap<String, String> parseParams(String result) throws JSONException {
        this.result = new HashMap<String, String>();
        JSONObject object = new JSONObject(result);

        // 业务结果的所有属性
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            // Appending "" turns the key into a String.
            String key = it.next() + "";

            // A key whose value can't be read is logged and skipped, so the remaining keys still
            // reach the map.
            try {
                ((HashMap<String, String>) this.result).put(key, object.getString(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (HashMap<String, String>) this.result;
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws IOException {
        connection.setDoInput(true);
        connection.setDoOutput(true);

        // 设置返回JSON数据
        ((Bundle) params).putString("format", "json");
        String data = HttpUtils.encodeParams((Bundle) params, false);

        OutputStream outputStream = connection.getOutputStream();
        try {
            outputStream.write(data.getBytes("UTF-8"));
            outputStream.flush();
        } finally {
            outputStream.close();
        }
    }

    @Override
    protected Object parseResult(String result) throws JSONException {
        return parseParams(result);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected VipUnicomPayHandler() {
        super(null);
    }

}
