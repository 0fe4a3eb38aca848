/*
 * Sends share content to QQ through the Tencent SDK. share stores the caller's callback in the one
 * QqShareListener and dispatches on the content type. Type 0 shares the body text as a link, 1
 * shares video info with its cover image, 4 shares a webpage, and any other type does nothing.
 * Each path builds a Bundle with req_type 1, title, summary, targetUrl, imageUrl and cflag 2, then
 * calls shareToQQ. The outcome reaches the callback through the listener.
 */
package com.zalnera.androidphone.ui.share.tencent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.androidphone.ui.share.FriendPage;
import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareHandler;
import com.zalnera.vas.gamecenter.R;
import com.tencent.tauth.Tencent;

/**
 * 分享至qq
 */
public class QqShare extends ShareHandler {

    private Tencent tencent;

    private Context context;

    /**
     * One listener for each handler, reused across shares; each share call replaces the callback
     * it reports to.
     */
    private QqShareListener listener = new QqShareListener(this);

    public QqShare(Context context) {
        this.context = context;
        // Each handler creates one Tencent instance, and every share path uses it.
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
    }

    @Override
    public int getShareType() {
        return 0;
    }

    @Override
    public FriendPage fetchFriends(int pos, int pageSize, int flag) {
        return null;
    }

    @Override
    public FriendPage searchFriends(String key, int pos, int pageSize, int flag) {
        return null;
    }

    @Override
    public String formatFriend(FriendItem friend) {
        return null;
    }

    @Override
    public void share(ShareContent data, ShareCallback callback) {
        // Set before dispatch so the listener reports to this call's callback, not to an earlier
        // one.
        listener.setListener(callback);
        switch(data.getType()) {
            case 0 :
                shareUrl(data.getBody());
                break;
            case 1 :
                shareImage(data);
                break;
            case 4 :
                shareWebpage(data);
                break;
        }
    }

    private void shareImage(ShareContent data) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", data.getVideoInfo().title);
        params.putString("summary",  data.getText());
        params.putString("targetUrl", data.getVideoKey());
        String imageUrl = data.getVideoInfo().getCoverUrl();
        // Falls back to getSimpleImageUrl when the video has no cover, so imageUrl is always set.
        if(TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", getSimpleImageUrl());
        }
        else {
            params.putString("imageUrl", imageUrl);
        }
        params.putInt("cflag", 2);
        // context is cast to Activity, so the handler must be built with an Activity context or
        // this throws ClassCastException.
        tencent.shareToQQ((Activity)context, params, listener);
    }

    @Override
    public int publishWithVideo(String text, String resource) {
        return 0;
    }

    @Override
    public int publishImage(String text, String resource) {
        return 0;
    }

    @Override
    public int publishImageUrl(String text, String resource) {
        return 0;
    }

    @Override
    public int shareUrl(String text) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // The same text fills both title and summary; the target URL is fixed and does not come
        // from the text.
        params.putString("title", text);
        params.putString("summary", text);
        params.putString("targetUrl", "http://www.video.example");
        params.putString("imageUrl", getSimpleImageUrl());
        params.putInt("cflag", 2);
        tencent.shareToQQ((Activity)context, params, listener);
        return 0;
    }

    @Override
    public int shareUrlWithTitle(String url, String text) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", text);
        params.putString("summary", text);
        // Same as shareUrl, except the caller's url is the link target.
        params.putString("targetUrl", url);
        params.putString("imageUrl", getSimpleImageUrl());
        params.putInt("cflag", 2);
        tencent.shareToQQ((Activity)context, params, listener);
        return 0;
    }

    public int shareWebpage(ShareContent data) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // The title comes from getImageTitle, not from the content; summary, link and image come
        // from data.
        params.putString("title", getImageTitle());
        params.putString("summary", data.getText());
        params.putString("targetUrl", data.getLinkUrl());
        if(TextUtils.isEmpty(data.getImageUrl())) {
            params.putString("imageUrl", getSimpleImageUrl());
        }
        else {
            params.putString("imageUrl", data.getImageUrl());
        }
        params.putInt("cflag", 2);
        tencent.shareToQQ((Activity)context, params, listener);
        return 0;
    }

    @Override
    public String getRedirectUrl() {
        return null;
    }

    @Override
    public Boolean isAvailable() {
        return true;
    }

    @Override
    public String getShareName() {
        return context.getString(R.string.share_qq);
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_qq_background;
    }

    @Override
    public int getMaxLength() {
        // Reports a limit of 140 characters to callers.
        return 140;
    }
}
