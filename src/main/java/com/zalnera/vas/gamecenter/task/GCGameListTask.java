/*
 * Requests the games of one sort category, passing the constructor's value as gsort, and parses
 * the reply as a single game tab through GCParseGameTabData.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.parse.GCParseGameTabData;

import org.json.JSONObject;

/**
 * 准备获取游戏列表的任务
 */
public class GCGameListTask extends GCBaseTask {

    private String gameSort;

    public GCGameListTask(String gameSort) {
        this.gameSort = gameSort;
    }

    /**
     * A fresh parser is built per call, so no parser state is shared between responses.
     */
    public GCTabData<GCGameData> parseGameTab(JSONObject json) {
        return new GCParseGameTabData().parseTab(json);
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/v4/aph_gamebygsort.php";
        params.putString("gsort", gameSort);
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseGameTab(json);
    }
}
