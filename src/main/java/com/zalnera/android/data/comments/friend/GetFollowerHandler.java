/*
 * Fetches a user's follower list, reusing GetFollowingHandler but replacing the URL and headers.
 * params is cast to FriendBaseParams, so it must be that type.
 */
package com.zalnera.android.data.comments.friend;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 获取粉丝列表
 */
public class GetFollowerHandler extends GetFollowingHandler {
    @Override
    protected String buildUrl() {
        // Only the username is URL-encoded; vid, from and version go in as given, and the page
        // size is fixed at 10. A failed encoding leaves url null, and execute returns null for it.
        String url = null;
        try {
            url = String
                    .format("http://friend.sc.ixraren.com/friend/v1/user/%s/followby?vid=%s&pagesize=%s&from=%s&version=%s",
                            URLEncoder.encode(((FriendBaseParams) params).username, "UTF-8"),
                            ((FriendBaseParams) params).vid,
                            10,
                            ((FriendBaseParams) params).from,
                            ((FriendBaseParams) params).version);
        } catch (UnsupportedEncodingException e) {
        }

        return url;
    }

    @Override
    protected Bundle getHttpHeader() {
        // With an empty or null token no Bundle is built, so execute adds no Authorization header.
        Bundle httpHeader = null;
        if (!TextUtils.isEmpty(((FriendBaseParams) params).token)) {
            httpHeader = new Bundle();
            httpHeader.putString("Authorization", "tk=" + ((FriendBaseParams) params).token);
        }

        return httpHeader;
    }
}
