// Stand-in for the messenger open SDK (com.tencent.mm)'s GetMessageFromWX (the messenger asks the app for content).
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class GetMessageFromWX {
    public static class Req extends BaseReq {
        public Req(Bundle bundle) {
            if (bundle != null) {
                transaction = bundle.getString("_wxapi_basereq_transaction");
            }
        }
    }

    public static class Resp extends BaseResp {
        public WXMediaMessage message;
    }
}
