/*
 * Sends a GET carrying a social network type and a list of ids, then builds a
 * ThirdPartyCheckResult from the reply's userName, its mapThirdUser string map and its mapRelation
 * integer map. FriendApi merges the relation map into its shared cache.
 */
package com.zalnera.android.data.request;

import android.os.Bundle;

import com.zalnera.android.data.social.model.ThirdPartyCheckParams;
import com.zalnera.android.data.social.model.ThirdPartyCheckResult;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyCheckRequest extends FriendHttpTask<ThirdPartyCheckParams, ThirdPartyCheckResult> {
    public ThirdPartyCheckRequest(ThirdPartyCheckParams params) {
        super(params);
    }

    private Map<String, String> parseStringMap(JSONObject object) throws JSONException {
        Map<String, String> result = new HashMap<String, String>();
        // An empty JSON object yields an empty map, never null, so callers can iterate the result
        // directly.
        if (object.length() <= 0) {
            return result;
        }
        JSONArray names = object.names();

        if (names.length() > 0) {

            String name = null;
            String value = null;
            for (int i = 0; i < names.length(); i++) {
                name = names.getString(i);
                // Keys come from names(), so every lookup finds its key; optString renders a
                // non-string value as text.
                value = object.optString(name);
                result.put(name, value);
            }
        }
        return result;
    }

    private Map<String, Integer> parseIntMap(JSONObject object) throws JSONException {
        Map<String, Integer> result = new HashMap<String, Integer>();
        if (object.length() <= 0) {
            return result;
        }
        JSONArray names = object.names();

        if (names.length() > 0) {

            String name = null;
            int value = 0;
            for (int i = 0; i < names.length(); i++) {
                name = names.getString(i);
                // optInt gives 0 for a value that is not a number, so an unparsable relation reads
                // the same as 0.
                value = object.optInt(name);
                result.put(name, value);
            }
        }
        return result;
    }

    protected ThirdPartyCheckResult parseThirdParty(String response) throws JSONException {
        LogUtils.error(response);
        JSONObject object = new JSONObject(response);
        // All three keys are required; a missing one throws JSONException, and execute turns that
        // into a null result.
        String userName = object.getString("userName");
        Map<String, String> thirdMap = parseStringMap(object.getJSONObject("mapThirdUser"));
        Map<String, Integer> relationMap = parseIntMap(object.getJSONObject("mapRelation"));
        ThirdPartyCheckResult result = new ThirdPartyCheckResult();
        result.setUserName(userName);
        result.setThirdUsers(thirdMap);
        result.setRelations(relationMap);
        return result;
    }

    @Override
    protected String buildUrl() {
        String url = null;
        try {
            url = String.format("http://friends.example/friend/v1/user/%s/third/invoke/checkup?from=%s&version=%s",
                    URLEncoder.encode(params.appId, "UTF-8"), params.platform, params.appVersion);
            // snstype is always appended, while snsids is added only when the list has ids.
            url += "&snstype=" + params.getSnsType();
            List<String> ids = params.getSnsIds();
            if (ids != null && ids.size() > 0) {
                String idStr = "";
                for (int i = 0; i < ids.size(); i++) {
                    // Each id gets a leading comma and substring(1) drops the first one: ids [a,
                    // b, c] build ",a,b,c" and send snsids=a,b,c. The ids are appended as given.
                    idStr += "," + ids.get(i);
                }
                url += "&snsids=" + idStr.substring(1);
            }
        } catch (UnsupportedEncodingException e) {

        }
        return url;
    }

    @Override
    protected ThirdPartyCheckResult parseResponse(String response) throws JSONException {
        return parseThirdParty(response);
    }

    @Override
    protected String getHttpMethod() {
        // Because the method is GET, execute skips configureConnection and sends no body.
        return "GET";
    }

    @Override
    protected Bundle buildHeaders() {
        Bundle bundle = new Bundle();
        bundle.putString("Authorization", "tk=" + params.appToken);
        return bundle;
    }
}
