package com.zalnera.vas.gamecenter.parse;

import com.zalnera.vas.gamecenter.entity.GCMsgData;

import org.json.JSONObject;

/** A tab of messages (a game's news). */
public class GCParseMsgTabData extends GCParseTab<GCMsgData> {

    @Override
    protected GCMsgData parseItem(JSONObject json) {
        return GCParse.parseMsgData(new GCMsgData(), json);
    }
}
