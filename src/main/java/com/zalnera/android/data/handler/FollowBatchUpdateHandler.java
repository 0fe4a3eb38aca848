package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;

/**
 * Saves the order of the followed tribes: param tribes = the tribe ids joined by commas, first
 * shown first. query() returns Boolean.TRUE when the server took the order. Written by the
 * community part (TribeSaveOrderTask).
 */
public class FollowBatchUpdateHandler extends TribeFollowRequest {

    public FollowBatchUpdateHandler(Bundle params, Context context) {
        super(params, context, "http://share.mobile.video.example/cobra/follow/v1/tribe/batchupdate");
    }
}
