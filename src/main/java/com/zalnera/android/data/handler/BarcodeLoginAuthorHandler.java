/*
 * Checks the status of a barcode login authorization. It builds a query URL from the Bundle held
 * in params and turns the JSON reply into a BaseJsonResult, with errorCode as the status and a
 * URL-decoded message.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.model.BaseJsonResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeLoginAuthorHandler extends BaseJsonHandler {

    protected BarcodeLoginAuthorHandler() {
        super(null);
    }

    @Override
    protected Object parseResult(String json) throws JSONException {
        return parseJsonResult(json);
    }

    protected BaseJsonResult parseJsonResult(String json)
            throws JSONException {
        BaseJsonResult result = new BaseJsonResult();
        // Empty or unparseable input returns a result with nothing set, rather than throwing.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                return result;
            }
            // optInt falls back to 0 when errorCode is absent, so such a reply gets status 0.
            result.setStatus(jsonObject.optInt("errorCode"));
            try {
                result.setMessage(URLDecoder.decode(jsonObject.optString("message"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected String buildUrl() {
        // params must hold a non-null Bundle here, since both the cast and the isEmpty call depend
        // on it.
        if (!(((Bundle) params).isEmpty())) {
            // Append every bundle entry as a query parameter
            Set<String> keys = ((Bundle) params).keySet();
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.passport.example/v3/update/qrcodeStatus.do");
            sb.append("?");
            for (String str : keys) {
                sb.append(str).append("=").append(((Bundle) params).get(str)).append("&");
            }
            // Drops the trailing ampersand left by the loop, so keys a=1 and b=2 give ...?a=1&b=2;
            // key order follows keySet.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return "https://api.passport.example/v3/update/qrcodeStatus.do";
    }
}
