/*
 * HTTP listener bound to a RemoteFolderHandler. It runs the base error handling, then forwards any
 * HTTP error to the handler's callback when one was supplied.
 */
package com.zalnera.android.data.handler;

import com.zalnera.android.network.HttpUtils;

class RemoteFolderHttpListener extends HttpUtils.HttpListener {
    final RemoteFolderHandler handler;
    
    RemoteFolderHttpListener(final RemoteFolderHandler handler) {
        super();
        this.handler = handler;
    }
    
    @Override
    public void onError(final int responseCode, final Exception e) {
        super.onError(responseCode, e);
        if (null != this.handler.callback) {
            this.handler.callback.onFailure();
        }
    }
}
