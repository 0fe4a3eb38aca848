/*
 * Follow request params; AddFollowingHandler URL-encodes followedId into the follow URL.
 */
package com.zalnera.android.data.comments.friend;

import com.zalnera.android.data.passport.BasePassportParams;

public class FollowParam extends BasePassportParams {

    public String followedId;

    protected FollowParam() {
        super(null);
    }
}
