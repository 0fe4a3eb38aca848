/*
 * Holds the user ids that FollowCheckRequest posts; null or empty means no body is sent.
 */
package com.zalnera.android.data.request;

import android.content.Context;

import com.zalnera.android.data.passport.BaseRequest;

public class UserIdsParams extends BaseRequest {
    public UserIdsParams(Context context) {
        super(context);
    }

    public String[] userIds;
}
