/*
 * Requests a QR code status from the passport endpoint, sending every Bundle entry as a query
 * parameter, and turns the JSON reply into an ApiResult carrying an error code and a URL-decoded
 * message.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.ApiResult;
import com.zalnera.android.data.request.FriendHttpTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeStatusHandler extends FriendHttpTask{

    public QrCodeStatusHandler(Bundle params) {
        super(params);
    }

    protected ApiResult parseResult2(String data) throws JSONException {
        ApiResult apiResult = new ApiResult();
        // Empty or null data, or text that is not valid JSON, yields an ApiResult with nothing
        // set.
        if(!TextUtils.isEmpty(data)){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
            } catch (Exception e) {
                return apiResult;
            }
            // optInt gives 0 when errorCode is absent or not numeric.
            apiResult.setErrorCode(jsonObject.optInt("errorCode"));
            try {
                // The message is percent-decoded as UTF-8, so a%20b becomes a b and a plus sign
                // becomes a space.
                apiResult.setMessage(URLDecoder.decode(jsonObject.optString("message"),"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return apiResult;
    }

    @Override
    protected String buildUrl() {
        if(!((Bundle) params).isEmpty()){
            Set<String> set = ((Bundle) params).keySet();
            StringBuilder sb = new StringBuilder("https://api.passport.videoapp.example/v3/update/qrcodeStatus.do");
            sb.append("?");
            // every bundle entry becomes a query parameter
            for(String key : set){
                sb.append(key).append("=").append(((Bundle) params).get(key)).append("&");
            }
            // Drops the trailing ampersand: entries a=1 and b=2 give ?a=1&b=2, in key-set order.
            sb.deleteCharAt(sb.length()-1);
            return sb.toString();
        } else {
            return "https://api.passport.videoapp.example/v3/update/qrcodeStatus.do";
        }
    }

    @Override
    protected Object parseResponse(String responseBody) throws JSONException {
        return parseResult2(responseBody);
    }
}
