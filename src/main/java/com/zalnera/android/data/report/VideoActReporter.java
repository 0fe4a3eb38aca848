/*
 * Reports a user action on a channel video as an HTTPS GET built from a Bundle of query values,
 * run later on the shared ThreadPool by a VideoActTask. Nothing is sent for a guest or for a null
 * context, null channel or empty action.
 */
package com.zalnera.android.data.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.ThreadPool;

import java.net.URLDecoder;

public class VideoActReporter {
    public void reportVideoAct(final Context context, ChannelInfo channelInfo, String action) {
        if (channelInfo == null || context == null || TextUtils.isEmpty(action)) {
            return;
        }

        Bundle param = new Bundle();
        // Only logged-in users build and queue a request; for a guest the call ends with no
        // effect.
        if (AccountPreferences.getLogin(context)) {
            param.putString("username", AccountPreferences.getUsername(context));

            // The stored token is URL-decoded before it goes into the Bundle; if decoding fails
            // the trace is printed and the request goes out without a token.
            try {
                param.putString("token", URLDecoder.decode(
                        AccountPreferences.getLoginToken(context), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            param.putString("vid", String.valueOf(channelInfo.getVid()));
            // A null title or image URL is sent as an empty string.
            param.putString("title", channelInfo.getTitle() == null ? "" : channelInfo.getTitle());
            param.putString("pic", channelInfo.getImgurl() == null ? "" : channelInfo.getImgurl());
            param.putString("act", action);

            StringBuffer url = new StringBuffer("https://connector.example/vw/v1/video/act/add").append("?").
                    append(HttpUtils.generateQuery(param));
            ThreadPool.add(new VideoActTask(this, url));
        }
    }
}
