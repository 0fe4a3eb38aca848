// Stand-in for the messenger open SDK (com.tencent.mm)'s WXAPIFactory: hands out an IWXAPI that records what it was
// asked (sent requests are kept in SENT). The messenger app counts as installed (a test may clear INSTALLED). A sign-in
// request is answered as the messenger does: it opens the app's <package>.wxapi.WXEntryActivity with the answer of
// the stand-in's own test account (code STANDIN_WEIXIN_CODE), or of a user who cancelled when CANCEL is set.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static boolean INSTALLED = true;
    public static boolean CANCEL = false;
    public static final String TEST_CODE = "STANDIN_WEIXIN_CODE";
    public static final List<String> REGISTERED = new ArrayList<String>();
    public static final List<Object> SENT = new ArrayList<Object>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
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
                if (INSTALLED && req instanceof SendAuth.Req) {
                    Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("_wxapi_command_type", 1)
                            .putExtra("_wxapi_baseresp_errcode", CANCEL ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK)
                            .putExtra("_wxapi_baseresp_transaction", req.transaction)
                            .putExtra("_wxapi_sendauth_resp_token", CANCEL ? null : TEST_CODE);
                    context.startActivity(answer);
                }
                return INSTALLED;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != 1) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                handler.onResp(resp);
                return true;
            }

            public boolean sendResp(BaseResp resp) {
                SENT.add(resp);
                return INSTALLED;
            }
        };
    }
}
