/*
 * Fetches a ppi value over HTTP GET. buildUrl turns every Bundle entry into a query pair on the
 * ppi endpoint. parseResult reads the JSON reply and returns its ppi string, or null when the
 * reply is empty or has no such key.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.util.LogUtils;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * for getting ppi through http get
 * 
 */
public class PPIGetHandler extends BaseJsonHandler {
    
    public PPIGetHandler(Bundle params) {
        super(params);
    }
    
    
    @Override
    protected String buildUrl() {
        // For example, a Bundle holding a=1 and b=x gives ...ppi?a=1&b=x, with pair order
        // following keySet iteration.
        if(!((Bundle) params).isEmpty()){
                Set<String> keys = ((Bundle) params).keySet();
                StringBuilder sb = new StringBuilder("http://way.video.example/public/ppi");
                sb.append("?");
                for(String k : keys){
                    sb.append(k).append("=").append(((Bundle) params).get(k)).append("&");
                }
                // Drops the trailing ampersand, which is present because the Bundle was not empty.
                sb.deleteCharAt(sb.length()-1);
                LogUtils.debug("PPIGetHandle: vw url: "+sb.toString());
                return sb.toString();
            }
            return "http://way.video.example/public/ppi";
    }
    
    
    @Override
    protected Object parseResult(String info) throws JSONException {
        return parseInfo(info);
    }
    
    protected String parseInfo(String info) throws JSONException {
        LogUtils.error("PPIGetHandle: convert info to channelInfo fails, exception: " + info);
        String ppi = null;
        // Malformed JSON throws JSONException to the caller, while empty input or a missing ppi
        // key leaves the result null.
        if (!TextUtils.isEmpty(info)) {
            JSONObject json = new JSONObject(info);
            if (json.has("ppi")) {
                ppi = json.getString("ppi");
            }
        }
        return ppi;
    }

}
