/*
 * Friend request params that add vid, which the friend handlers send unencoded as a query value.
 */
package com.zalnera.android.data.comments.friend;

import com.zalnera.android.data.passport.BasePassportParams;

public class FriendBaseParams extends BasePassportParams {

    public String vid;

    protected FriendBaseParams() {
        super(null);
    }
}
