/*
 * Looks up a gift package's info for a game, session and card type, then parses the reply into a
 * fresh GCGiftData through GCParse.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.parse.GCParse;

import org.json.JSONObject;

/**
 * 礼包任务
 */
public class GCGiftTask extends GCBaseTask {

    /**
     * Parameters are set here rather than in prepare, which only supplies the endpoint. The int
     * session id is sent as its decimal string.
     */
    public GCGiftTask(String gameId, int sessionId, String ctype) {
        params.putString("ac", "info");
        params.putString("gid", gameId);
        params.putString("sid", sessionId + "");
        params.putString("ctype", ctype);

    }

    public GCGiftData parseGift(JSONObject json) {
        return GCParse.parseGiftData(new GCGiftData(), json);
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/aph_card.php";
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseGift(json);
    }
}
