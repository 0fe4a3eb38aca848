/*
 * Requests update information for a list of games. The stored list is flattened into one apk
 * parameter at prepare time, method is set to 1 and signing is enabled. The reply is parsed as a
 * game tab.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.parse.GCParseGameTabData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 游戏更新任务
 */
public class GCUpdateTask extends GCBaseTask {

    private ArrayList<GCGameData> games;

    public GCUpdateTask(ArrayList<GCGameData> games) {
        this.games = games;
    }

    /**
     * Joins package_rank pairs with commas and no trailing separator. Packages a and b at ranks 3
     * and 7 give a_3,b_7, and an empty list gives an empty string.
     */
    private static String buildUpdateParam(ArrayList<GCGameData> games) {
        StringBuilder sb = new StringBuilder();
        String joint = "";
        for (GCGameData g : games) {
            String param = g.apkPackage + "_" + g.rank;
            sb.append(joint).append(param);
            joint = ",";
        }
        return sb.toString();
    }

    public GCTabData<GCGameData> parseGameTab(JSONObject json) {
        return new GCParseGameTabData().parseTab(json);
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/v4/aph_update.php";
        method = 1;
        params.putString("apk", buildUpdateParam(games));

        signEnabled = true;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseGameTab(json);
    }
}
