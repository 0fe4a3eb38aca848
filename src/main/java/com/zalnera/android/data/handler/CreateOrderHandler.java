/*
 * Sends an order-creation request as a POST with a UTF-8 form body and parses the JSON reply into
 * an OrderResult. It overrides the FriendHttpTask hooks: a fixed URL, the POST method,
 * configureConnection writing the encoded params, and parseResponse delegating to
 * parseOrderResponse. The result field inherited from FriendHttpTask is replaced with a fresh
 * OrderResult on each parse.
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

public class CreateOrderHandler extends FriendHttpTask {

    public CreateOrderHandler(Bundle params) {
        super(params);
    }

    /**
     * errorCode and message are required, and getString throws JSONException if either is missing;
     * order and orderID are optional, and without them orderId stays unset.
     */
    protected OrderResult parseOrderResponse(String xml) throws JSONException {
        JSONObject root = new JSONObject(xml);
        result = new OrderResult();
        ((OrderResult) result).setErrorCode(root.getString("errorCode"));
        ((OrderResult) result).setMessage(root.getString("message"));

        if (root.has("order")) {
            JSONObject obj = root.getJSONObject("order");
            if (obj.has("orderID")) {
                ((OrderResult) result).setOrderId(obj.getString("orderID"));
            }
        }
        return (OrderResult) result;
    }

    @Override
    protected String buildUrl() {
        return "https://api.vip.example/mobilepay/createorder";
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
        conn.setDoInput(true);
        conn.setDoOutput(true);
        ((Bundle) params).putString("format", "json");
        String query = HttpUtils.generateQuery((Bundle) params, false);
        LogUtils.error("移动订单 ： " + params);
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
        return parseOrderResponse(xml);
    }

    @Override
    protected String getHttpMethod() {
        return "POST";
    }

}
