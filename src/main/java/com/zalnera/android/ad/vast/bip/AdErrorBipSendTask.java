/*
 * Runnable that turns one BipAdErrorData into an error-report URL through AdBipHelper and sends it
 * with a GET. An empty URL, which buildErrorUrl returns when no fields are set, stops the task. A
 * null response, or one with empty data, is logged as a failure.
 */
package com.zalnera.android.ad.vast.bip;

import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;

class AdErrorBipSendTask implements Runnable {
    private BipAdErrorData errorData;

    AdErrorBipSendTask(BipAdErrorData errorData) {
        this.errorData = errorData;
    }

    @Override
    public void run() {
        String url = AdBipHelper.buildErrorUrl(errorData);
        if (TextUtils.isEmpty(url)) {
            LogUtils.error("adlog: generate ad error bip log fails");
            return;
        }
        BaseLocalModel result = HttpUtils.httpGet(url, "");
        if (result == null || TextUtils.isEmpty(result.getData())) {
            LogUtils.error("adlog: send ad error bip log fails: " + url);
        }
    }
}
