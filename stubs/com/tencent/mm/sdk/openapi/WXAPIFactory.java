// Stand-in for the messenger open SDK (com.tencent.mm)'s WXAPIFactory: hands out an IWXAPI that records what it was asked.
// The messenger app counts as not installed (a test may set INSTALLED); sent requests are kept in SENT.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static boolean INSTALLED = false;
    public static final List<String> REGISTERED = new ArrayList<String>();
    public static final List<Object> SENT = new ArrayList<Object>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                REGISTERED.add(id);
                return true;
            }

            public void unregisterApp() {
            }

            public boolean isWXAppInstalled() {
                return INSTALLED;
            }

            public int getWXAppSupportAPI() {
                return INSTALLED ? 0x21020001 : 0;
            }

            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                return INSTALLED;
            }

            public boolean sendResp(BaseResp resp) {
                SENT.add(resp);
                return INSTALLED;
            }
        };
    }
}
