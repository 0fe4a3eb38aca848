// Stand-in for the messenger open SDK (com.tencent.mm)'s WXTextObject.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
