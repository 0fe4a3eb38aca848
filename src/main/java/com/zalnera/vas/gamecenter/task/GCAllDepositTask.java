/*
 * Requests the current account's gift bank with func "getMyBank" and turns the reply's "data"
 * array into a list of GCGiftData. prepare fills the inherited url, signing fields and params,
 * then parseResponse passes the reply to parseGiftList.
 */
package com.zalnera.vas.gamecenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.parse.GCParse;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户个人礼包任务
 */
public class GCAllDepositTask extends GCBaseTask {
    private String signKey;
    private Context context;
    private String gameId;

    public GCAllDepositTask(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null json or a missing "data" key, because getJSONArray throws and the
     * catch falls through; an empty array gives an empty list.
     */
    public ArrayList<GCGiftData> parseGiftList(JSONObject json) {
        if (json != null) {
            try {
                JSONArray jsonArr = json.getJSONArray("data");
                if (jsonArr != null) {
                    ArrayList<GCGiftData> list = new ArrayList<GCGiftData>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        // Each element is parsed into a fresh GCGiftData.
                        list.add(GCParse.parseGiftCardData(new GCGiftData(), jsonArr.getJSONObject(i)));
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/sp8/aph_prize.php";
        secretKey = signKey;
        signEnabled = true;
        // The sign token is the same username sent as uname.
        signToken = VasAccountUtil.getUsername(context);

        params.putString("func", "getMyBank");
        params.putString("uname", VasAccountUtil.getUsername(context));

        // A null or empty gameId leaves gid out of the request.
        if (!TextUtils.isEmpty(gameId)) {
            params.putString("gid", gameId);
        }
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseGiftList(json);
    }
}
