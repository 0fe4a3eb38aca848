/*
 * Maps Qzone SDK callbacks to ShareCallback results tagged with share type 7. A cancel reports 0
 * "CANCELLED", and completion with ret 0 reports 200 "SUCCESSED". Other ret values, or SDK errors,
 * report -1 "ERROR_OTHER". Calls are dropped while no callback is set.
 */
package com.zalnera.androidphone.ui.share.tencent;

import com.zalnera.androidphone.ui.share.ShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QzoneShareListener implements IUiListener {

    final QzoneShare owner;

    private ShareCallback listener;

    QzoneShareListener(QzoneShare owner) {
        this.owner = owner;
    }

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onShareResult(7, 0, "CANCELLED");
        }
    }

    @Override
    public void onComplete(Object result) {
        JSONObject json = (JSONObject)result;
        // optInt gives -1 when ret is missing or not numeric, which falls into the error branch.
        int ret = json.optInt("ret", -1);
        if (listener != null) {
            if(ret == 0) {
                listener.onShareResult(7, 200, "SUCCESSED");
            } else {
                listener.onShareResult(7, -1, "ERROR_OTHER");
            }
        }
    }

    @Override
    public void onError(UiError error) {
        if (listener != null) {
            listener.onShareResult(7, -1, "ERROR_OTHER");
        }
    }

}
