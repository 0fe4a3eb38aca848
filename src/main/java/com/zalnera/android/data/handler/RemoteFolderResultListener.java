/*
 * Result listener that ignores success. On failure it logs the throwable, when there is one, under
 * its class name, then reports the failure through the handler's callback.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

class RemoteFolderResultListener implements HttpUtils.HttpResultListener<BaseLocalModel> {
    RemoteFolderHandler handler;
    
    @Override
    public void onSuccess(final BaseLocalModel result) {
    }
    
    @Override
    public void onFail(final Throwable t) {
        if (t != null) {
            LogUtils.logException(t.getClass().toString(), t);
        }
        this.handler.callback.onFailure();
    }
}
