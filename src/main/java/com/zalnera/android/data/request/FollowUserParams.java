/*
 * Adds the target userId to the BaseRequest fields that the follow and unfollow requests read.
 */
package com.zalnera.android.data.request;

import android.content.Context;

import com.zalnera.android.data.passport.BaseRequest;

public class FollowUserParams extends BaseRequest {
    public String userId;

    public FollowUserParams(Context context) {
        super(context);
    }
}
