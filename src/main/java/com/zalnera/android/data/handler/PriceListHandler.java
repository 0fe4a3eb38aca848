/*
 * Posts a price query and parses the JSON reply into a PriceList. The reply carries errorCode and
 * message, an optional detail array of PriceDetail entries, an optional other array of
 * PriceOtherItem entries, and an optional defaultunit object. The request side mirrors the other
 * FriendHttpTask handlers: a fixed URL, POST, and a form body written in configureConnection.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.model.PriceList;
import com.zalnera.android.data.model.PriceOtherItem;
import com.zalnera.android.data.request.FriendHttpTask;
import com.zalnera.android.network.HttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceListHandler extends FriendHttpTask {

    public PriceListHandler(Bundle params) {
        super(params);
    }

    protected PriceList parsePriceList(String xml) throws JSONException {
        JSONObject root = new JSONObject(xml);
        // The opt getters never throw on missing keys: absent strings become "", ints become 0 and
        // doubles become NaN.
        result = new PriceList();
        ((PriceList) result).errorCode = root.optString("errorCode");
        ((PriceList) result).message = root.optString("message");

        // Without the key, details stays unset, while an empty array gives an empty list.
        if(root.has("detail")) {
            ((PriceList) result).details = new ArrayList<PriceDetail>();
            // getJSONArray throws JSONException when detail is present but not an array, which
            // aborts the whole parse.
            JSONArray detailArr = root.getJSONArray("detail");
            for(int i = 0; i < detailArr.length(); i++){
                JSONObject obj = detailArr.getJSONObject(i);
                PriceDetail detail = new PriceDetail();
                // A missing amount gives NaN from optDouble, and the float cast keeps it NaN.
                detail.amount = (float)obj.optDouble("amount");
                detail.counts = obj.optInt("counts");
                detail.detailId = obj.optString("detailId");
                detail.economy = obj.optInt("economy");
                detail.formatUnit = obj.optInt("formatUnit");

                ((PriceList) result).details.add(detail);
            }
        }
        if(root.has("other")) {
            ((PriceList) result).others = new ArrayList<PriceOtherItem>();
            JSONArray otherArr = root.getJSONArray("other");
            for(int i = 0; i < otherArr.length(); i++){
                JSONObject obj = otherArr.getJSONObject(i);
                PriceOtherItem otherItem = new PriceOtherItem();
                otherItem.discount = obj.optDouble("discount");
                otherItem.end = obj.optInt("end");
                otherItem.id = obj.optInt("id");
                otherItem.start = obj.optInt("start");
                otherItem.unitPrice = obj.optDouble("unitPrice");

                ((PriceList) result).others.add(otherItem);
            }
        }
        // showDefaultUnit is true only when isshow equals 1; a value of 0 or a missing key gives
        // false, and a missing unitPrice gives NaN.
        if(root.has("defaultunit") && root.getJSONObject("defaultunit") != null){
            JSONObject obj = root.getJSONObject("defaultunit");
            ((PriceList) result).showDefaultUnit = obj.optInt("isshow") == 1 ;
            ((PriceList) result).defaultUnitPrice = obj.optDouble("unitPrice");
        } else{
            ((PriceList) result).showDefaultUnit = false;
        }

        return (PriceList) result;
    }

    @Override
    protected String buildUrl() {
        return "https://api.vip.example/price/list";
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
        conn.setDoInput(true);
        conn.setDoOutput(true);
        ((Bundle) params).putString("format", "json");
        String query = HttpUtils.generateQuery((Bundle) params, false);
        OutputStream os = conn.getOutputStream();
        os.write(query.getBytes("UTF-8"));
        os.flush();
        os.close();
    }

    @Override
    protected Object parseResponse(String xml) throws JSONException {
        return parsePriceList(xml);
    }

    @Override
    protected String getHttpMethod() {
        return "POST";
    }
}
