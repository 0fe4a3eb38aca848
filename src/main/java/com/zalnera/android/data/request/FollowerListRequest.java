/*
 * Fetches the accounts following a user, reusing FollowListRequest's reply parsing with the
 * followby path.
 */
package com.zalnera.android.data.request;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FollowerListRequest extends FollowListRequest {
    public FollowerListRequest(FollowerListParams params) {
        super(params);
    }

    @Override
    protected String buildUrl() {
        String url = null;

        try {
            // Same query layout as the follow list; only the path segment differs.
            url = String.format("http://friends.example/friend/v1/user/%s/followby?vid=%s&pagesize=%s&from=%s&version=%s",
                    URLEncoder.encode(params.appId, "UTF-8"), URLEncoder.encode(params.userName, "UTF-8"), params.pageSize, params.platform,
                    params.appVersion);
        } catch (UnsupportedEncodingException e) {

        }
        return url;
    }

    @Override
    protected Bundle buildHeaders() {
        Bundle headers = null;
        // Unlike the other requests here, the Authorization header is added only when appToken is
        // non-empty. Otherwise null is returned and execute adds no headers.
        if (!TextUtils.isEmpty(params.appToken)) {
            headers = new Bundle();
            headers.putString("Authorization", "tk=" + params.appToken);
        }
        return headers;
    }
}
