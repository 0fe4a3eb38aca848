/*
 * Shares text, images and webpages to WeChat through the SDK's IWXAPI. Each share builds a
 * WXMediaMessage, usually adds a PNG thumbnail, and sends it in a SendMessageToWX request with a
 * time-based transaction id to the chat session, or to the timeline when mode is 2. Results are 11
 * when sendReq returns true, 12 when it returns false, and -1 when a share image cannot be loaded.
 * Callers set the public fields before sharing: webpage shares read imageUrl, while image-URL
 * shares and the GetMessage reply read thumbUrl. Friend lookup is unsupported and returns null.
 */
package com.zalnera.androidphone.ui.share.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.androidphone.ui.share.FriendPage;
import com.zalnera.androidphone.ui.share.ShareCodeFormatter;
import com.zalnera.androidphone.ui.share.ShareHandler;
import com.zalnera.vas.gamecenter.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinShare extends ShareHandler {
	public IWXAPI api;
	/**
	 * Selects the target and presentation: 2 chooses the timeline scene, icon and label, 1 gives
	 * webpage shares the default title, and 0 is the default.
	 */
	private int mode;
	Context context;
	public String shareTitle;
	public String thumbUrl;
	public String imageUrl;
    /**
     * The GetMessageFromWX request is rebuilt from this bundle when replying to it.
     */
    public Bundle requestExtras;
	/**
	 * Chooses whether getShareUrl formats primaryId or secondaryId.
	 */
	public boolean useFirstId=true;
    public String primaryId="";
    public String secondaryId;

	public WeixinShare(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
		shareContext = context;
		api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
		mode = 0;
	}
	
	public WeixinShare(Context context, int mode) {
		this(context);
		this.mode = mode;
	}

	/**
	 * An image at least 88 px wide is scaled to 88 px wide with the same aspect ratio; for
	 * example, 400x300 gives ratio 0.75 and an 88x66 thumbnail. A narrower image is returned as
	 * is, so the result may be the same object. Null returns null.
	 */
	private Bitmap scaleThumbnail(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		int thumbSize = 88;
		if (bitmap.getWidth() >= thumbSize) {
			float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
			int height = (int) (ratio * thumbSize);
			return Bitmap.createScaledBitmap(bitmap, thumbSize, height, true);
		}
		return bitmap;
	}

	/**
	 * The type prefix is followed by the current time in milliseconds; with a null type, only the
	 * time is used.
	 */
	private String buildTransactionId(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private int getScene() {
		// Only mode 2 goes to the timeline. Every other mode, including the default 0, goes to
		// a chat session.
		return (mode == 2) ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
	}

	private static final String SHARED_NAME = "weixin_token";

	@Override
	public int getIconRes() {
		return (mode == 2) ? R.drawable.aphone_play_top_share_pengyouquan
				: R.drawable.aphone_play_top_share_weixin;
	}

	/**
	 * The text serves as both the object content and the message description.
	 */
	@Override
	public int shareText(String text) {
		// init a WXTextObject instance to obtain the content
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("text");
		req.message = msg;
		req.scene = getScene();
		return api.sendReq(req) ? 11 : 12;
	}

	@Override
	public int shareVideo(String videoUrl, String title) {
		return shareWebpage(videoUrl, title, true);
	}

	@Override
	public int shareWebpageWithDesc(String url, String desc) {
		return shareWebpage(url, desc, false);
	}

    /**
     * The image itself is sent by URL, but its thumbnail is downloaded from thumbUrl, not from
     * url. If that download fails, nothing is sent and -1 is returned.
     */
    @Override
    public int shareImageUrl(String url, String desc) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imageUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap bmp = WeixinBitmapUtils.downloadBitmap(this.thumbUrl);
        if (bmp == null) {
            return -1;
        }
        Bitmap thumb = scaleThumbnail(bmp);
        // a small image is not scaled, so the thumbnail may be the original itself
        if (thumb != bmp)
            bmp.recycle();
        byte[] pngBytes = WeixinBitmapUtils.toPngBytes(thumb, true);
        msg.thumbData = pngBytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        req.scene = getScene();
        return api.sendReq(req) ? 11 : 12;
    }

	@Override
	public int shareLocalImage(String imagePath, String desc) {
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imagePath);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		Bitmap bmp = BitmapFactory.decodeFile(imagePath);
		if (bmp == null) {
			return -1;
		}
		Bitmap thumb = scaleThumbnail(bmp);
		// a small image is not scaled, so the thumbnail may be the original itself
		if (thumb != bmp)
			bmp.recycle();
		byte[] pngBytes = WeixinBitmapUtils.toPngBytes(thumb, true);
		msg.thumbData = pngBytes;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = msg;
		req.scene = getScene();
		return api.sendReq(req) ? 11 : 12;
	}

	@Override
	public FriendPage searchFriends(String keyword, int count, int cursor, int mode) {
		return null;
	}

	@Override
	public FriendPage getFriends(int count, int cursor, int mode) {
		return null;
	}

	@Override
	public String getScreenName(FriendItem item) {
		return null;
	}

	/**
	 * Returns 1 when the reported API level is at least the threshold, -1 when it is 0, and 0
	 * otherwise. isAvailable rejects only -1, so a lower nonzero level still counts as available.
	 */
	public int checkApiSupport() {
		int supported = api.getWXAppSupportAPI();
		if (supported >= 553779201)
			return 1;
		else if (supported == 0)
			return -1;
		return 0;
	}

	/**
	 * The title is shareTitle when useTitle is set (video shares), the default title in mode 1,
	 * and desc otherwise. The thumbnail comes from imageUrl, scaled to 88 px wide; if the download
	 * fails, toPngBytesOrDefault uses the app icon.
	 */
	public int shareWebpage(String url, String desc, boolean useTitle) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (useTitle)
			msg.title = this.shareTitle;
		else if (mode==1)
			msg.title=this.getDefaultTitle();
		else
			msg.title=desc;
		msg.description=desc;
		Bitmap bmp = WeixinBitmapUtils.downloadBitmap(this.imageUrl);
		bmp = scaleThumbnail(bmp);
		msg.thumbData = WeixinBitmapUtils.toPngBytesOrDefault(context, bmp,
				true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("webpage");
		req.message = msg;
		req.scene = getScene();
		return api.sendReq(req) ? 11 : 12;
	}

	/**
	 * Returns at once and starts a new thread for each call. The task reads the public fields when
	 * it runs, so they must be set before this call.
	 */
	public void respondToGetMessage() {
		Thread thread = new Thread(new WeixinGetMessageTask(this));
		thread.start();
	}

	@Override
	public Boolean isAvailable() {
		return (checkApiSupport() == -1) ? false : true;
	}

	@Override
	public int getMaxLength() {
		return 140;
	}

	@Override
	public String getRedirectUrl() {
		return null;
	}

	@Override
	public int getTypeId() {
		return 0;
	}

    /**
     * The chosen id string is parsed to an int and formatted by ShareCodeFormatter into the link
     * shared to WeChat.
     */
    public String getShareUrl() {
        if (useFirstId)
            return ShareCodeFormatter.format(ParseUtil.parseInt(primaryId));
        return ShareCodeFormatter.format(ParseUtil.parseInt(secondaryId));
    }

	@Override
	public String getLabel() {
		return (mode == 2) ? shareContext.getString(R.string.weixin_to_timeline)
				: shareContext.getString(R.string.share_weixin);
	}
}
