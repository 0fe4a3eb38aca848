/*
 * Builds the JSON parameter string for looking up one app's details by its numeric id.
 */
package com.zalnera.android.data.appchina.request;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailRequest {

    private final String type = "appDetail";
    private long id;

    public AppDetailRequest(long id) {
        this.id = id;
    }

    /**
     * Returns an object with the keys apiVer, channel, type and id. On JSONException the error is
     * only printed, and the keys put before the failure are still returned.
     */
    public String toJsonParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apiVer", "1");
            jsonObject.put("channel", "api.pptv");
            jsonObject.put("type", type);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
