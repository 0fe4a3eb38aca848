/*
 * Requests a verification code with a POST and parses the JSON reply into an OrderResult. On
 * success the message packs an order id and a verify key; on failure it holds the error text. The
 * request side is the same fixed-URL, form-body pattern as the other FriendHttpTask handlers.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;

import com.zalnera.android.data.model.OrderResult;
import com.zalnera.android.data.request.FriendHttpTask;
import com.zalnera.android.network.HttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVerifyCodeHandler extends FriendHttpTask {

    public SendVerifyCodeHandler(Bundle params) {
        super(params);
    }

    protected OrderResult parseVerifyCodeResponse(String xml) throws JSONException {
        JSONObject root = new JSONObject(xml);
        // errorCode is required, and getString throws if it is missing.
        result = new OrderResult();
        ((OrderResult) result).setErrorCode(root.getString("errorCode"));

        // On success the message is split on "|": for example "A1|K9" gives orderId A1 and
        // verifyKey K9, parts after the second are ignored, and a message without "|" leaves both
        // unset.
        if( "0".equals(((OrderResult) result).getErrorCode()) ){
            String message = root.getString("message");
            String[] split = message.split("\\|");
            if(split != null && split.length > 1){
                ((OrderResult) result).setOrderId(split[0]);
                ((OrderResult) result).setVerifyKey(split[1]);
            }
        } else{
            ((OrderResult) result).setMessage(root.optString("message"));
        }

        return (OrderResult) result;
    }

    @Override
    protected String buildUrl() {
        return "https://api.vip.example/unipay/sendverifycode";
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
        conn.setDoInput(true);
        conn.setDoOutput(true);
        ((Bundle) params).putString("format", "json");
        String query = HttpUtils.generateQuery((Bundle) params, false);
        LogUtils.error("联通的订单: " + query);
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
        return parseVerifyCodeResponse(xml);
    }

    @Override
    protected String getHttpMethod() {
        return "POST";
    }

}
