// Stand-in for the messenger open SDK (com.tencent.mm)'s WXImageObject.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imageUrl;
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
