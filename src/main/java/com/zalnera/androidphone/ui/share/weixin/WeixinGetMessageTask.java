/*
 * Answers a WeChat GetMessageFromWX request on the thread started by
 * WeixinShare.respondToGetMessage. It builds a webpage message from the owner's share URL, title
 * and thumbUrl thumbnail (the app icon if the download fails), then sends it as a response tied to
 * the request rebuilt from owner.requestExtras.
 */
package com.zalnera.androidphone.ui.share.weixin;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class WeixinGetMessageTask implements Runnable {
	final WeixinShare owner;

	WeixinGetMessageTask(WeixinShare owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = owner.getShareUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = owner.shareTitle;
		Bitmap bmp = WeixinBitmapUtils.downloadBitmap(owner.thumbUrl);
		byte[] thumbData = WeixinBitmapUtils.toPngBytesOrDefault(owner.context,
				bmp, true);
		msg.thumbData = thumbData;
		GetMessageFromWX.Req req = new GetMessageFromWX.Req(owner.requestExtras);
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		// Copying the request's transaction lets WeChat match this response to its pending
		// request.
		resp.transaction = req.transaction;
		resp.message = msg;
		owner.api.sendResp(resp);
	}
}
