// Stand-in for the messenger open SDK (com.tencent.mm)'s request base class.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
