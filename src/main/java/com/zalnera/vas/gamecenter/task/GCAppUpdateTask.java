package com.zalnera.vas.gamecenter.task;

import android.content.Context;

import com.zalnera.vas.gamecenter.entity.GCAppUpdateData;

import org.json.JSONObject;

/**
 * 游戏中心版本更新检查任务: the server compares the ver/vcode sent with every request and answers the newest
 * package (url) with its notice (desc); fileSize is the update mode (0 notice, 1 forced, 2 optional).
 * VasUpdateUtils downloads data.name and shows data.url as the dialog's text, so the address goes to name and the
 * notice to url.
 */
public class GCAppUpdateTask extends GCBaseTask {
    private Context context;

    public GCAppUpdateTask(Context context) {
        this.context = context;
    }

    public GCAppUpdateData parseUpdate(JSONObject json) {
        GCAppUpdateData data = new GCAppUpdateData();
        data.name = json.optString("url");
        data.url = json.optString("desc");
        data.fileSize = json.optInt("fileSize");
        data.versionCode = json.optInt("versionCode");
        return data;
    }

    @Override
    public void prepare() {
        url = "https://games.example/open_api/v4/aph_appupdate.php";
        params.putString("pkg", context.getPackageName());
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return parseUpdate(json);
    }
}
