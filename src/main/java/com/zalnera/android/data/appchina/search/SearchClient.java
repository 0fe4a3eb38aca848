/*
 * Searches the app store by posting a SearchRequest as the form parameters "api" and "param", then
 * parsing the JSON reply into an AppChinaSearchResult holding AppChinaApp entries. searchApps is
 * the public entry point, and parseSearchResult and parseAppList do the parsing. A parse failure
 * at any step yields null rather than a partial result. HttpUtils.httpPost returns the response
 * directly, so searchApps blocks its calling thread.
 */
package com.zalnera.android.data.appchina.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.appchina.model.AppChinaApp;
import com.zalnera.android.data.appchina.model.AppChinaSearchResult;
import com.zalnera.android.data.appchina.request.SearchRequest;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchClient {

    /**
     * Returns null for empty input or any parse error. The keys id, name, total, list,
     * nextIndexStart and listSize must all be present and of the right type.
     */
    private AppChinaSearchResult parseSearchResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        AppChinaSearchResult searchResult = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            AppChinaSearchResult parsedResult = new AppChinaSearchResult();
            parsedResult.setId(jsonObject.getInt("id"));
            parsedResult.setName(jsonObject.getString("name"));
            parsedResult.setTotal(jsonObject.getInt("total"));
            ArrayList<AppChinaApp> appList = parseAppList(jsonObject.getJSONArray("list"));
            parsedResult.setList(appList);
            parsedResult.setNextIndexStart(jsonObject.getInt("nextIndexStart"));
            parsedResult.setListSize(jsonObject.getInt("listSize"));
            // only a fully parsed result is returned
            searchResult = parsedResult;
        } catch (Exception e) {
            LogUtils.error("Parse Appchina search result error!");
        }

        return searchResult;
    }

    /**
     * Stops at the first malformed entry: the exception from AppChinaApp.fromJson propagates, and
     * parseSearchResult then returns null for the whole page. For example, one app missing
     * "apkUrl" among twenty discards all twenty.
     */
    private ArrayList<AppChinaApp> parseAppList(JSONArray jsonArray) throws JSONException {
        ArrayList<AppChinaApp> appList = new ArrayList<AppChinaApp>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            AppChinaApp app = AppChinaApp.fromJson(jsonObject);
            appList.add(app);
        }
        return appList;
    }

    /**
     * query, indexStart and size pass unchanged into the request. The response body is handed
     * straight to parseSearchResult, so an empty body yields null.
     */
    public AppChinaSearchResult searchApps(String query, int indexStart, int size) {
        String api = "market.ThirdParty";

        SearchRequest searchRequest = new SearchRequest(query, indexStart, size);

        Bundle bundle = new Bundle();
        bundle.putString("api", api);
        bundle.putString("param", searchRequest.toJsonParam());

        BaseLocalModel result = HttpUtils.httpPost("http://www.appchina.com/market/api", bundle);
        return parseSearchResult(result.getData());
    }

}
