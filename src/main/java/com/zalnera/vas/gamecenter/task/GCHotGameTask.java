/*
 * Fetches the hot-search game list with no request parameters, and parses the reply as one game
 * tab using a new GCParseGameTabData each time.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.parse.GCParseGameTabData;

import org.json.JSONObject;

/**
 * 热门游戏任务
 */
public class GCHotGameTask extends GCBaseTask {

    public GCHotGameTask() {
    }

    public GCTabData<GCGameData> parseGameTab(JSONObject json) {
        return new GCParseGameTabData().parseTab(json);
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/v4/aph_hotsearch.php";
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseGameTab(json);
    }
}
