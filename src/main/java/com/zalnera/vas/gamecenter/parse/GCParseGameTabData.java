package com.zalnera.vas.gamecenter.parse;

import com.zalnera.vas.gamecenter.entity.GCGameData;

import org.json.JSONObject;

/** A tab of games. */
public class GCParseGameTabData extends GCParseTab<GCGameData> {

    @Override
    protected GCGameData parseItem(JSONObject json) {
        return GCParse.parseGameData(new GCGameData(), json);
    }
}
