/*
 * Fetches one game's detail record, sending its id as the gid parameter, and turns the reply into
 * a GCDetailData. prepare sets the endpoint and parameter. parseResponse hands the JSON to
 * parseDetail, which splits the reply's tab array into three typed lists, one per tab kind, each
 * filled by its own tab parser.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.vas.gamecenter.entity.GCDetailData;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.parse.GCParseGameTabData;
import com.zalnera.vas.gamecenter.parse.GCParseGiftDataTab;
import com.zalnera.vas.gamecenter.parse.GCParseMsgTabData;
import com.zalnera.vas.gamecenter.utils.Logs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏详情任务
 */
public class GCGameDetailTask extends GCBaseTask {

    private String gameId;

    public GCGameDetailTask(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Returns null for a null reply, or when anything inside throws, such as a missing tab array
     * or a parser failure. One bad tab therefore discards the whole result, not just that tab.
     * Otherwise all three lists are set, and a list stays empty when no tab of its kind appears.
     */
    public GCDetailData parseDetail(JSONObject json) {
        if (json != null) {
            try {
                GCDetailData detailData = new GCDetailData();
                JSONArray tabArr = json.getJSONArray("tab");

                ArrayList<GCTabData<GCGameData>> tabInfoArr = new ArrayList<GCTabData<GCGameData>>();
                ArrayList<GCTabData<GCMsgData>> tabMsgArr = new ArrayList<GCTabData<GCMsgData>>();
                ArrayList<GCTabData<GCGiftData>> tabDataArr = new ArrayList<GCTabData<GCGiftData>>();
                GCParseGameTabData parseGameTab = new GCParseGameTabData();
                GCParseMsgTabData parseMsgTab = new GCParseMsgTabData();
                GCParseGiftDataTab parseDataTab = new GCParseGiftDataTab();

                // Tabs keep their reply order within each list. For types info, libaolist, info,
                // the info list gets two entries, the gift list one and the message list none.
                for (int i = 0; i < tabArr.length(); i++) {
                    // Calling equals on the literal lets a missing or non-string type fall
                    // through, and tabs of any other type are skipped silently.
                    if ("info".equals(tabArr.getJSONObject(i).opt("type"))) {
                        GCTabData<GCGameData> tabGame = parseGameTab.parseTab(tabArr.getJSONObject(i));
                        tabInfoArr.add(tabGame);
                    } else if ("msglist".equals(tabArr.getJSONObject(i).opt("type"))) {
                        GCTabData<GCMsgData> tabMsg = parseMsgTab.parseTab(tabArr.getJSONObject(i));
                        tabMsgArr.add(tabMsg);
                    } else if ("libaolist".equals(tabArr.getJSONObject(i).opt("type"))) {
                        GCTabData<GCGiftData> tabData = parseDataTab.parseTab(tabArr.getJSONObject(i));
                        tabDataArr.add(tabData);
                    }

                }
                detailData.setTabInfoList(tabInfoArr);
                detailData.setTabMsgList(tabMsgArr);
                detailData.setTabGiftData(tabDataArr);
                return detailData;
            } catch (Exception e) {
                Logs.d("JSON: Parse GameData list error!");
            }
        }
        return null;
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/sp8/aph_gameinfo.php";
        params.putString("gid", gameId);
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseDetail(json);
    }
}
