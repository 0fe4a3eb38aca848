package com.zalnera.vas.gamecenter.parse;

import com.zalnera.vas.gamecenter.entity.GCGiftData;

import org.json.JSONObject;

/** A tab of a game's gifts. */
public class GCParseGiftDataTab extends GCParseTab<GCGiftData> {

    @Override
    protected GCGiftData parseItem(JSONObject json) {
        return json == null ? null : GCParse.parseGiftCardData(new GCGiftData(), json);
    }
}
