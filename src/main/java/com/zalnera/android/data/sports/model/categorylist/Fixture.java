/*
 * Turns a fixture JSON response into a Fixture tree. parseResponse delegates to parseJson, which
 * parses the string and hands the object to parse. parse reads the match object, then match_list,
 * then each entry's listname and listdata, building every level through its builder. A missing
 * object or array yields null at that level instead of an exception. The org.json opt getters turn
 * absent numbers into 0 and absent strings into empty strings.
 */
package com.zalnera.android.data.sports.model.categorylist;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fixture extends HttpRespModel {

    Fixture$Match match;

    public Fixture$Match getMatch() {
        return match;
    }

    private static Fixture$Match parseMatch(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject matchObj = jsonObject.optJSONObject("match");
        if (matchObj == null) {
            return null;
        }
            // Both round numbers become 0 when their keys are missing or not numeric.
            return new Fixture$Match$Builder().withNowRound(matchObj.optInt("match_nowround"))
                                .withAllRound(matchObj.optInt("match_allround"))
                                .withMatchList(parseMatchList(matchObj)).getMatch();
    }

    private static List<Fixture$Match$InnerMatch> parseMatchList(JSONObject jsonObject) {
        JSONArray listArray = jsonObject.optJSONArray("match_list");
        if (listArray == null) {
            return null;
        }
        int size = listArray.length();
        List<Fixture$Match$InnerMatch> matchList = new ArrayList<Fixture$Match$InnerMatch>();
        for (int i = 0; i < size; i++) {
            // optJSONObject yields null for a non-object element and parseInnerMatch returns null
            // for that, so the list can hold null entries at matching indexes.
            matchList.add(parseInnerMatch(listArray.optJSONObject(i)));
        }
        return matchList;
    }

    private static Fixture$Match$InnerMatch parseInnerMatch(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // listname is read twice, once for the group and once passed down, so each row records its
        // round name.
        return new Fixture$Match$InnerMatch$Builder().withListname(jsonObject.optString("listname"))
                .withListdata(parseListData(jsonObject,jsonObject.optString("listname"))).getInnerMatch();
    }


    private static List<Fixture$Match$InnerMatch$Data> parseListData(JSONObject jsonObject,String listName) {
        JSONArray listArray = jsonObject.optJSONArray("listdata");
        if (listArray == null) {
            return null;
        }
        int size = listArray.length();
        List<Fixture$Match$InnerMatch$Data> dataList = new ArrayList<Fixture$Match$InnerMatch$Data>();
        for (int i = 0; i < size; i++) {
            dataList.add(parseData(listArray.optJSONObject(i),listName));
        }
        return dataList;
    }

    private static Fixture$Match$InnerMatch$Data parseData(JSONObject jsonObject,String listName) {
        if (jsonObject == null) {
            return null;
        }
        return new Fixture$Match$InnerMatch$Data$Builder()
                .withStarttime(jsonObject.optString("starttime"))
                .withHometeam(jsonObject.optString("hometeam"))
                .withVisitingteam(jsonObject.optString("visitingteam"))
                .withHometeamgoal(jsonObject.optInt("hometeamgoal"))
                .withVisitingteamgoal(jsonObject.optInt("visitingteamgoal"))
                .withAll(jsonObject.optString("all"))
                .withRoundName(listName)
                .withEssence(jsonObject.optString("essence")).getData();
    }


    /**
     * Logs and returns null when data is not valid JSON. Although it is an instance method, it
     * returns a new Fixture rather than filling this one.
     */
    public Fixture parseJson(String data) {
        try {
            return parse(new JSONObject(data));
        } catch (JSONException e) {
            LogUtils.error(e.toString());
        }
        return null;
    }

    public static Fixture parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // A missing match object still yields a Fixture, only with a null match.
        return new Fixture$Builder().withMatch(parseMatch(jsonObject)).getFixture();
    }

    @Override
    public HttpRespModel parseResponse(String data) {
        return parseJson(data);
    }
}
