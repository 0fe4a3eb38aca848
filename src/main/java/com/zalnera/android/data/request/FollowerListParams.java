/*
 * Paging input for follow lists: page size fixed at 10, and userName defaulting to empty.
 */
package com.zalnera.android.data.request;

import android.content.Context;

import com.zalnera.android.data.passport.BaseRequest;

public class FollowerListParams extends BaseRequest {
    public final int pageSize = 10;
    public String userName = "";

    public FollowerListParams(Context context) {
        super(context);
    }
}
