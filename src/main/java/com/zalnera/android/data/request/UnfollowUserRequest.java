/*
 * Unfollows a user with DELETE, reusing FollowUserRequest's URL, headers and parsing.
 */
package com.zalnera.android.data.request;

import java.io.IOException;
import java.net.HttpURLConnection;

public class UnfollowUserRequest extends FollowUserRequest {

    public UnfollowUserRequest(FollowUserParams params) {
        super(params);
    }

    @Override
    protected String getHttpMethod() {
        return "DELETE";
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws IOException {

    }
}
