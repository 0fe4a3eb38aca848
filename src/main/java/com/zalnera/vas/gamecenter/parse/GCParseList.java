package com.zalnera.vas.gamecenter.parse;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.entity.GCTabData;

import java.util.ArrayList;

import org.json.JSONArray;

/** The home page's lists: games (slides, open ads), messages and game tabs. */
public class GCParseList {

    public static ArrayList<GCGameData> parseGameList(JSONArray arr) {
        return new GCParseGameTabData().parseList(arr);
    }

    public static ArrayList<GCMsgData> parseMsgList(JSONArray arr) {
        return new GCParseMsgTabData().parseList(arr);
    }

    public static ArrayList<GCTabData<GCGameData>> parseGameTabList(JSONArray arr) {
        ArrayList<GCTabData<GCGameData>> list = new ArrayList<GCTabData<GCGameData>>();
        GCParseGameTabData parser = new GCParseGameTabData();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            GCTabData<GCGameData> tab = parser.parseTab(arr.optJSONObject(i));
            if (tab != null) {
                list.add(tab);
            }
        }
        return list;
    }
}
