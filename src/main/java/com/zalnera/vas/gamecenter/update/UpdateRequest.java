/*
 * Update-check request. prepareParams targets a fixed HTTPS endpoint and sends the action, the
 * platform and the current app version. parseResponse turns the result object into an UpdateInfo.
 * signed is left false, so no tm or sign parameter is sent.
 */
package com.zalnera.vas.gamecenter.update;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRequest extends ApiRequest {
    private Context context;
    
    
    public UpdateRequest(Context context){
       this.context = context;
    }

    public UpdateInfo parseUpdateInfo(JSONObject result) {
        UpdateInfo info = null;
        // Returns null when the object is null or when any of the four keys is missing or has the
        // wrong type.
        if (result != null) {
            try {
                UpdateInfo parsed = new UpdateInfo();
                parsed.url = result.getString("url");
                parsed.version = result.getInt("ver");
                parsed.content = result.getString("content");
                parsed.status = result.getInt("status");
                info = parsed;
            } catch (JSONException e) {
               e.printStackTrace();
            }
        }
        return info;
    }

    @Override
    public void prepareParams() {
        this.url = "https://m.g.acme.example/open_api/game_sdk.php";

        params.putString("ac", "update");
        params.putString("sys", "android");
        params.putString("ver", VersionHelper.getVersion(context)+"");
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        return parseUpdateInfo(jsonObject);
    }

}
