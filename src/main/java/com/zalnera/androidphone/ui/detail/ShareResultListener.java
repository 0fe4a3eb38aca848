/*
 * Share callback for the detail activity. Each share result shows a toast chosen by platform and
 * failure flag, and OAuth results are ignored.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareUtils;

class ShareResultListener implements ShareCallback {

    final ChannelDetailActivity activity;

    ShareResultListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOAuthResult(final int failed, final String message) {
    }

    @Override
    public void onShareResult(final int platform, final int failed, final String message) {
        ShareUtils.showResultToast(activity, platform, failed);
    }

}
