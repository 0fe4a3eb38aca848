/*
 * Builds the JSON parameter string for paging through the apps of one category; start and size
 * select the window.
 */
package com.zalnera.android.data.appchina.request;

import org.json.JSONException;
import org.json.JSONObject;

public class AppListRequest {

    private final String type = "appList";
    private final String subType = "category";
    private int categoryId;
    private int start;
    private int size;

    public AppListRequest(int categoryId, int start, int size) {
        this.categoryId = categoryId;
        this.start = start;
        this.size = size;
    }

    public String toJsonParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apiVer", "1");
            jsonObject.put("channel", "api.pptv");
            jsonObject.put("type", type);
            jsonObject.put("subType", subType); // 根据分类获取应用列表
            // The category id is OR-ed with 0x100000 (1048576), so category 12 gives 1048588. A
            // categoryId that already has that bit set is left unchanged by the OR.
            int id = 0x100000;
            id |= categoryId;
            jsonObject.put("id", id);
            jsonObject.put("start", start);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
