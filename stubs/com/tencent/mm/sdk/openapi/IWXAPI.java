// Stand-in for the messenger open SDK (com.tencent.mm)'s IWXAPI: the messenger app is never installed here; requests are recorded.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean sendResp(BaseResp resp);

    boolean handleIntent(android.content.Intent intent, IWXAPIEventHandler handler);
}
