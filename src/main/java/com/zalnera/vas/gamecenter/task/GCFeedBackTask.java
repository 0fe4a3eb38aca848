package com.zalnera.vas.gamecenter.task;

import android.content.Context;

import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

import org.json.JSONObject;

/**
 * 意见反馈任务: posts the user's contact and feedback (and the account name when logged in).
 */
public class GCFeedBackTask extends GCBaseTask {
    private Context context;
    private String contact;
    private String content;

    public GCFeedBackTask(Context context, String contact, String content) {
        this.context = context;
        this.contact = contact;
        this.content = content;
    }

    @Override
    public void prepare() {
        url = "http://games.example/open_api/v4/aph_feedback.php";
        method = 1;
        params.putString("contact", contact);
        params.putString("content", content);
        String uname = VasAccountUtil.getUsername(context);
        if (uname != null) {
            params.putString("uname", uname);
        }
    }

    @Override
    public Object parseResponse(JSONObject json) {
        return json.optString("message");
    }
}
