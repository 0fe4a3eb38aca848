package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

/**
 * Follows (or unfollows) a tribe for the logged-in user: params tribeid and username.
 * query() returns Boolean.TRUE when the server answered code 200, FALSE otherwise; getMsg() holds
 * the server's message. Written by the community part (TribeFollowTask, FollowBatchUpdateHandler).
 */
public class TribeFollowRequest {

    private static final String BASE = "http://share.mobile.video.example/cobra/follow/v1/tribe/";

    private final Bundle params;
    private final Context context;
    private final String url;
    private String msg;

    public TribeFollowRequest(Bundle params, Context context, boolean follow) {
        this(params, context, BASE + (follow ? "add" : "remove"));
    }

    TribeFollowRequest(Bundle params, Context context, String url) {
        this.params = params;
        this.context = context;
        this.url = url;
    }

    public Object query() {
        try {
            BaseLocalModel model = HttpUtils.httpPost(url, params, 0, null, true,
                    DataService.get(context).getTokenHeader(), null, false);
            if (model != null && model.getData() != null) {
                JSONObject json = new JSONObject(model.getData());
                msg = json.optString("msg");
                return json.optInt("code") == 200;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return Boolean.FALSE;
    }

    public String getMsg() {
        return msg;
    }
}
