/*
 * Places a mobile payment order by POSTing the Bundle params as a form body and reading the JSON
 * reply into a VipBuyOrderInfo. configureConnection adds format=json, encodes the params, logs
 * them and writes them to the request body. parseResult hands the response text to parseOrder.
 * params must be a Bundle, because configureConnection casts it.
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
 * 移动支付下单接口。
 */
public class VipChinaMobileOrderHandler extends BaseJsonHandler {

    /**
     * errorCode and message are required: getString throws JSONException when either is missing.
     * The order ID is set only when both the order object and its orderID key exist; otherwise it
     * stays unset.
     */
    protected VipBuyOrderInfo parseOrder(String result) throws JSONException {
        JSONObject object = new JSONObject(result);

        // 生成移动订单数据
        this.result = new VipBuyOrderInfo();
        // 错误代码
        ((VipBuyOrderInfo) this.result).setErrorCode(object.getString("errorCode"));
        // 错误消息
        ((VipBuyOrderInfo) this.result).setMessage(object.getString("message"));

        if (object.has("order")) {
            JSONObject orderObject = object.getJSONObject("order");

            if (orderObject.has("orderID")) {
                // 订单ID
                ((VipBuyOrderInfo) this.result).setOrderId(orderObject.getString("orderID"));
            }
        }

        return (VipBuyOrderInfo) this.result;
    }

    @Override
    protected String buildUrl() {
        return "https://api.vip.ixraren.com/mobilepay/createorder";
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws IOException {
        connection.setDoInput(true);
        connection.setDoOutput(true);

        // 设置返回JSON数据
        ((Bundle) params).putString("format", "json");
        // format=json is put in first, so the encoded body includes it.
        String data = HttpUtils.encodeParams((Bundle) params, false);

        LogUtils.error("移动订单 ： " + params);

        OutputStream outputStream = connection.getOutputStream();
        try {
            outputStream.write(data.getBytes("UTF-8"));
            outputStream.flush();
        } finally {
            // Closing in finally releases the stream even if the write fails.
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

    protected VipChinaMobileOrderHandler() {
        super(null);
    }

}
