/*
 * Searches games by keyword and parses the reply as one game tab. prepare sends the keyword,
 * enables signing with the class's search key and uses the keyword itself as the signing token.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.parse.GCParseGameTabData;

import org.json.JSONObject;

/**
 * 搜索游戏任务
 */
public class GCSearchTask extends GCBaseTask {

    private String keyword;

    public GCSearchTask(String keyword) {
        this.keyword = keyword;
    }

    public GCTabData<GCGameData> parseGameTab(JSONObject json) {
        return new GCParseGameTabData().parseTab(json);
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/v4/aph_search.php";
        params.putString("keyword", keyword);


        signEnabled = true;
        secretKey = "SEARCH_SIGN_KEY_PLACEHOLDER";
        signToken = keyword;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseGameTab(json);
    }
}
