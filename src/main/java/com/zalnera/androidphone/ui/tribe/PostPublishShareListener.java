/*
 * Handles results from the share module. It shows the result toast for every share and closes the
 * activity only when the result code is 200. OAuth results are ignored.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareUtils;

class PostPublishShareListener implements ShareCallback {
    final PostPublishActivity activity;

    PostPublishShareListener(PostPublishActivity activity) {
        this.activity = activity;
    }

    public void onOAuthResult(int resultCode, String message) {
    }

    public void onShareResult(int shareType, int resultCode, String message) {
        ShareUtils.showResultToast(this.activity, shareType, resultCode);
        if (resultCode == 200)
            this.activity.finish();
    }
}
