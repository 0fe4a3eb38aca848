/*
 * Requests a verification code while creating an order. It POSTs the Bundle params with
 * format=json and parses the JSON reply into a VipBuyOrderInfo. configureConnection logs and
 * writes the encoded body, and parseResult calls parseOrder. On success, the reply's message
 * carries two IDs joined by "|".
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.model.VipBuyOrderInfo;
import com.zalnera.android.network.HttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单发送验证码接口。
 */
public class VipSendVerifyCodeHandler extends BaseJsonHandler {

    protected VipBuyOrderInfo parseOrder(String result) throws JSONException {
        JSONObject object = new JSONObject(result);

        // 生成联通订单数据
        this.result = new VipBuyOrderInfo();
        // 错误代码
        ((VipBuyOrderInfo) this.result).setErrorCode(object.getString("errorCode"));

        // Only errorCode "0" counts as success. Any other code leaves both IDs unset and never
        // reads message.
        if ("0".equals(((VipBuyOrderInfo) this.result).getErrorCode())) {
            String message = object.getString("message");

            // The pipe is escaped because split takes a regex, so "123|456" gives order ID "123"
            // and the other ID "456". A message without a pipe yields one part and sets neither
            // ID. Parts after the second are ignored.
            String[] parts = message.split("\\|");
            if (parts != null && parts.length > 1) {
                // 订单ID
                ((VipBuyOrderInfo) this.result).setOrderId(parts[0]);
                // 联通订单ID
                ((VipBuyOrderInfo) this.result).setUnicomOrderId(parts[1]);
            }
        }

        return (VipBuyOrderInfo) this.result;
    }

    @Override
    protected String buildUrl() {
        return "https://api.vip.ixraren.com/unipay/sendverifycode";
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws IOException {
        connection.setDoInput(true);
        connection.setDoOutput(true);

        // 设置返回JSON数据
        ((Bundle) params).putString("format", "json");
        String data = HttpUtils.encodeParams((Bundle) params, false);

        LogUtils.error("联通的订单: " + data);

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
        return parseOrder(result);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected VipSendVerifyCodeHandler() {
        super(null);
    }

}
