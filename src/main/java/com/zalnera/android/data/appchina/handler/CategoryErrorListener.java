/*
 * HTTP result listener that drops successful results and passes each failure on to a wrapped
 * listener. When no listener is set, a failure is silently ignored.
 */
package com.zalnera.android.data.appchina.handler;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;

class CategoryErrorListener implements HttpUtils.HttpResultListener<BaseLocalModel> {
    private static final long serialVersionUID = 1L;
    /**
     * The target for forwarded failures; it may be null.
     */
    private HttpUtils.HttpResultListener listener;

    // the result itself is ignored
    @Override
    public void onSuccess(BaseLocalModel result) {
    }

    @Override
    public void onFail(Throwable e) {
        if (this.listener != null) {
            this.listener.onFail(e);
        }
    }
}
