/*
 * Parses a standings response into a ScoreList. parseResponse calls parseJson, which builds a
 * JSONObject and calls parse. parse reads the jfb_list array, each entry's listname and listdata,
 * and each row's eight fields, building every level through its builder. An absent array gives a
 * null list and a non-object element gives a null entry. A missing number key becomes 0 and a
 * missing string key becomes an empty string.
 */
package com.zalnera.android.data.sports.model.categorylist;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 積分榜數據
 */
public class ScoreList extends HttpRespModel {

    List<ScoreList$Score> jfbList;

    public List<ScoreList$Score> getJfb_list() {
        return jfbList;
    }

    /**
     * Logs and returns null on malformed JSON; the result is always a fresh ScoreList, never this
     * instance.
     */
    public ScoreList parseJson(String data) {
        try {
            return parse(new JSONObject(data));
        } catch (JSONException e) {
            LogUtils.error(e.toString());
        }
        return null;
    }

    public static ScoreList parse(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        // Even without jfb_list a ScoreList is returned, holding a null list.
        return new ScoreList$Builder().withJfbList(parseScoreList(jsonObject)).getScoreList();
    }


    private static List<ScoreList$Score> parseScoreList(JSONObject jsonObject){
        JSONArray jsonArray = jsonObject.optJSONArray("jfb_list");
        if(jsonArray == null){
            return null;
        }
        int size = jsonArray.length();
        List<ScoreList$Score> scoreList = new ArrayList<ScoreList$Score>();
        for(int i = 0;i < size; i++){
            // A non-object element becomes a null entry, which keeps indexes aligned with the JSON
            // array, so callers iterating the list must expect nulls.
            scoreList.add(parseScore(jsonArray.optJSONObject(i)));
        }
        return scoreList;
    }

    private static ScoreList$Score parseScore(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        return new ScoreList$Score$Builder().withListname(jsonObject.optString("listname"))
                .withListdata(parseListData(jsonObject)).getScore();
    }

    private static List<ScoreList$Score$ListData> parseListData(JSONObject jsonObject){
        JSONArray jsonArray = jsonObject.optJSONArray("listdata");
        if(jsonArray == null){
            return null;
        }
        int size= jsonArray.length();
        List<ScoreList$Score$ListData> listDataList = new ArrayList<ScoreList$Score$ListData>();
        for(int i = 0 ;i < size; i++){
            listDataList.add(parseListItem(jsonArray.optJSONObject(i)));
        }
        return listDataList;
    }

    private static ScoreList$Score$ListData parseListItem(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        // For example, {"ranking":1,"team":"A"} gives ranking 1 and team A, with round,
        // goaldifference and score at 0 and win, loss and winning as empty strings.
        return new ScoreList$Score$ListData$Builder().withRanking(jsonObject.optInt("ranking"))
                .withTeam(jsonObject.optString("team"))
                .withWin(jsonObject.optString("win"))
                .withLoss(jsonObject.optString("loss"))
                .withWinning(jsonObject.optString("winning"))
                .withRound(jsonObject.optInt("round"))
                .withGoaldifference(jsonObject.optInt("goaldifference"))
                .withScore(jsonObject.optInt("score")).getListData();
    }

    @Override
    public HttpRespModel parseResponse(String data) {
        return parseJson(data);
    }
}
