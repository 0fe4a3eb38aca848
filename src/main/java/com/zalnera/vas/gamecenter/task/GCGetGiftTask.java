/*
 * Claims a gift card for the current account. prepare turns on request signing, with the class's
 * key and the stored username as token. It then sends the send action with the card type, game id,
 * session id and username. The reply is returned as received, with no parsing.
 */
package com.zalnera.vas.gamecenter.task;

import android.content.Context;

import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import org.json.JSONObject;

/**
 * 领取礼包任务
 */
public class GCGetGiftTask extends GCBaseTask {
    private String signKey = "SIGN_KEY_PLACEHOLDER";
    private String cardType;
    private String gameId;
    private String sessionId;
    private Context context;

    public GCGetGiftTask(Context context, String cardType, String gameId, String sessionId) {
        this.context = context;
        this.cardType = cardType;
        this.gameId = gameId;
        this.sessionId = sessionId;
    }

    public JSONObject passThrough(JSONObject json) {
        return json;
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/aph_card.php";
        secretKey = signKey;
        signToken = VasAccountUtil.getUsername(context);
        signEnabled = true;
        // This is the same endpoint GCGiftTask uses, but that task sends the info action instead
        // of send.
        params.putString("ac", "send");
        params.putString("ctype", cardType);
        params.putString("gid", gameId);
        params.putString("sid", sessionId);
        params.putString("uname", VasAccountUtil.getUsername(context));
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return passThrough(json);
    }
}
