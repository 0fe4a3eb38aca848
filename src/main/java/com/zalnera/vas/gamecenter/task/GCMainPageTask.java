/*
 * Loads the home page in one request, with hide_bg_ad set to 1, and parses the reply into a
 * GCMainData. parseMainData reads four arrays (slide, open_ad, news_list and tab) plus the morlist
 * object. It hands each to GCParseList or GCParse and stores the results on the main data object.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCMainData;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.entity.GCTongJi;
import com.zalnera.vas.gamecenter.parse.GCParse;
import com.zalnera.vas.gamecenter.parse.GCParseList;
import com.zalnera.vas.gamecenter.utils.Logs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页游戏列表任务
 */
public class GCMainPageTask extends GCBaseTask {

    public GCMainPageTask() {
    }


    /**
     * A null reply gives null. So does any exception thrown while parsing, which is logged at
     * debug level first, and no partial result is returned.
     */
    public GCMainData parseMainData(JSONObject json) {
        if (json != null) {
            try {
                GCMainData mainData = new GCMainData();
                // optJSONArray and optJSONObject return null for absent keys instead of throwing.
                // Whether a missing section is tolerated therefore depends on the GCParseList or
                // GCParse method that receives it.
                JSONArray slideArr = json.optJSONArray("slide");
                JSONArray openAdArr = json.optJSONArray("open_ad");
                JSONArray msgListArr = json.optJSONArray("news_list");
                JSONArray tabArr = json.optJSONArray("tab");

                ArrayList<GCGameData> glList = GCParseList.parseGameList(slideArr);
                ArrayList<GCGameData> goList = GCParseList.parseGameList(openAdArr);
                ArrayList<GCMsgData> gmList = GCParseList.parseMsgList(msgListArr);
                ArrayList<GCTabData<GCGameData>> gtList = GCParseList.parseGameTabList(tabArr);
                GCTongJi gcTj=GCParse.parseTongJiData(new GCTongJi(),json.optJSONObject("morlist"));
                mainData.setGcGalleryDataList(glList);
                mainData.setGcOpenGameDataList(goList);
                mainData.setGcMsgDataList(gmList);
                mainData.setTabList(gtList);
                mainData.setMoreTongJi(gcTj);

                return mainData;
            } catch (Exception e) {
                Logs.d("JSON: Parse GameData list error!");
            }
        }
        return null;
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/sp8/aph_index.php";
        params.putString("hide_bg_ad", "1");
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseMainData(json);
    }
}
