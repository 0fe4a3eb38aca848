/*
 * Fetches the VIP price list by POSTing the Bundle params with format=json, then turns the JSON
 * reply into a VipPriceResult. configureConnection writes the encoded form body, and parseResult
 * passes the response text to parsePriceList. parsePriceList fills the header fields, adds one
 * VipPrice per element of "detail" and one VipPriceFormula per element of "other". The result is
 * stored in the shared result field and also returned.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.model.VipPriceResult;
import com.zalnera.android.data.model.VipPriceResult.VipPrice;
import com.zalnera.android.data.model.VipPriceResult.VipPriceFormula;
import com.zalnera.android.network.HttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取VIP价格列表接口。
 */
public class VipPriceHandler extends BaseJsonHandler {
    
    /**
     * Top-level and per-item values use opt reads. A missing key therefore yields "" for strings,
     * 0 for ints and NaN for doubles instead of an exception. Only a malformed document, or a
     * "detail" or "other" value that is not an array, makes this throw.
     */
    protected VipPriceResult parsePriceList(String result) throws JSONException {
        JSONObject object = new JSONObject(result);

        // 生成VIP价格列表对象
        this.result = new VipPriceResult();

        ((VipPriceResult) this.result).priceDescription = object.optString("errorCode");
        ((VipPriceResult) this.result).title = object.optString("message");

        // priceList stays null when "detail" is absent, while an empty array gives an empty list,
        // so callers can tell the two cases apart.
        if (object.has("detail")) {
            ((VipPriceResult) this.result).priceList = new ArrayList<VipPriceResult.VipPrice>();

            JSONArray priceArray = object.getJSONArray("detail");
            for (int i = 0; i < priceArray.length(); i++) {
                JSONObject priceObject = priceArray.getJSONObject(i);

                VipPrice vipPrice = new VipPrice();
                // Each JSON key maps to the field as written here. For example,
                // {"amount":30,"counts":1} gives price 30 and unitType 1.
                vipPrice.price = priceObject.optInt("amount");
                vipPrice.unitType = priceObject.optInt("counts");
                vipPrice.label = priceObject.optString("detailId");
                vipPrice.originalPrice = priceObject.optInt("economy");
                vipPrice.duration = priceObject.optInt("formatUnit");

                ((VipPriceResult) this.result).priceList.add(vipPrice);
            }
        }

        // The same rule applies as for detail: formulas is null without "other", and otherwise
        // holds one entry per array element, in array order.
        if (object.has("other")) {
            ((VipPriceResult) this.result).formulas = new ArrayList<VipPriceResult.VipPriceFormula>();

            JSONArray priceArray = object.getJSONArray("other");
            for (int i = 0; i < priceArray.length(); i++) {
                JSONObject priceObject = priceArray.getJSONObject(i);

                VipPriceFormula vipPriceFormula = new VipPriceFormula();
                // 折扣率
                vipPriceFormula.discountRate = priceObject.optDouble("discount");
                vipPriceFormula.maxMonth = priceObject.optInt("end");
                // 公式ID
                vipPriceFormula.step = priceObject.optInt("id");
                vipPriceFormula.minMonth = priceObject.optInt("start");
                // 单价
                vipPriceFormula.unitPrice = priceObject.optDouble("unitPrice");

                ((VipPriceResult) this.result).formulas.add(vipPriceFormula);
            }
        }

        return (VipPriceResult) this.result;
    }

    @Override
    protected String buildUrl() {
        return "https://api.vip.ixraren.com/price/list";
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws IOException {
        connection.setDoInput(true);
        connection.setDoOutput(true);

        // 设置返回JSON数据
        ((Bundle) params).putString("format", "json");
        String data = HttpUtils.encodeParams((Bundle) params, false);

        // The body is written before any response is read, so params must already hold every field
        // the price request needs.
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
        return parsePriceList(result);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected VipPriceHandler() {
        super(null);
    }

}
