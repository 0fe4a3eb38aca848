/*
 * Builds the JSON parameter string for a keyword search, paged by indexStart and size.
 */
package com.zalnera.android.data.appchina.request;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest {
    private final String type = "search";
    private String query;
    private int indexStart;
    private int size;

    public SearchRequest(String query, int indexStart, int size) {
        this.query = query;
        this.indexStart = indexStart;
        this.size = size;
    }

    /**
     * A null query leaves the "query" key out, because JSONObject.put with a null value removes
     * the mapping. The numeric fields are always written.
     */
    public String toJsonParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apiVer", "1");
            jsonObject.put("channel", "api.pptv");
            jsonObject.put("type", type);
            jsonObject.put("query", query);
            jsonObject.put("indexStart", indexStart);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
