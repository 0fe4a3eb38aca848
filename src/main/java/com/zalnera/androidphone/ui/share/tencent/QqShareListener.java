/*
 * Turns QQ SDK callbacks into ShareCallback results tagged with share type 6. A cancel reports
 * code 0 "CANCELLED", and a completed response with ret 0 reports 200 "SUCCESSED". Any other ret,
 * or an SDK error, reports -1 "ERROR_OTHER". Nothing is reported until setListener supplies a
 * callback.
 */
package com.zalnera.androidphone.ui.share.tencent;

import com.zalnera.androidphone.ui.share.ShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqShareListener implements IUiListener {

    final QqShare owner;

    private ShareCallback listener;

    QqShareListener(QqShare owner) {
        this.owner = owner;
    }

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onShareResult(6, 0, "CANCELLED");
        }
    }

    @Override
    public void onComplete(Object result) {
        JSONObject json = (JSONObject)result;
        // A response with no ret field defaults to -1 and is reported as an error.
        int ret = json.optInt("ret", -1);
        if (listener != null) {
            if(ret == 0) {
                listener.onShareResult(6, 200, "SUCCESSED");
            } else {
                listener.onShareResult(6, -1, "ERROR_OTHER");
            }
        }
    }

    @Override
    public void onError(UiError error) {
        if (listener != null) {
            listener.onShareResult(6, -1, "ERROR_OTHER");
        }
    }

}
