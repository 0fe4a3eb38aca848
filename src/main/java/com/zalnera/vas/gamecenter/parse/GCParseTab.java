package com.zalnera.vas.gamecenter.parse;

import com.zalnera.vas.gamecenter.entity.GCTabData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tab of the server's JSON: {type, name, modShow, appShow, locationCode, list:[items]}.
 */
public abstract class GCParseTab<T> {

    protected abstract T parseItem(JSONObject json);

    public GCTabData<T> parseTab(JSONObject json) {
        if (json == null) {
            return null;
        }
        GCTabData<T> tab = new GCTabData<T>();
        tab.tabType = json.optString("type");
        tab.tabName = json.optString("name");
        tab.modShow = json.optString("modShow");
        tab.appShow = json.optString("appShow");
        tab.locationCode = json.optString("locationCode");
        tab.dataList = parseList(json.optJSONArray("list"));
        return tab;
    }

    public ArrayList<T> parseList(JSONArray arr) {
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            T item = parseItem(arr.optJSONObject(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
