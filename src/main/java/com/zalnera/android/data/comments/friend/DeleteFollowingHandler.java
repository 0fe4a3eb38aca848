/*
 * Unfollows a user with AddFollowingHandler's URL, header and parsing, but uses DELETE and sends
 * no request body.
 */
package com.zalnera.android.data.comments.friend;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 取消关注接口
 */
public class DeleteFollowingHandler extends AddFollowingHandler {

    /**
     * Left empty so execute writes no body.
     */
    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {
    }

    @Override
    protected String getMethod() {
        return "DELETE";
    }
}
