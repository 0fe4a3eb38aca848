/*
 * Sends share content to Qzone through the Tencent SDK, with the same dispatch as the QQ handler.
 * share stores the callback in the one QzoneShareListener. Then content type 0 shares the body
 * text, 1 shares video info with its cover, 4 shares a webpage, and any other type does nothing.
 * Unlike the QQ handler, imageUrl goes in as a one-element string list, no cflag is set, and the
 * request goes to shareToQzone.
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

import java.util.ArrayList;

/**
 * qq空间分享
 */
public class QzoneShare extends ShareHandler {

    private Tencent tencent;

    private Context context;

    /**
     * Reused for every share; each share call puts in its own callback.
     */
    private QzoneShareListener listener = new QzoneShareListener(this);

    public QzoneShare(Context context) {
        this.context = context;
        // One Tencent instance for each handler, shared by every share path.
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
        // Must run before dispatch so that results reach this call's callback.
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
        params.putString("summary", data.getText());
        params.putString("targetUrl", data.getVideoKey());
        // The image goes in as a list with exactly one entry: the video cover, or
        // getSimpleImageUrl when the cover is empty.
        ArrayList<String> imageUrlList = new ArrayList<String>();
        String imageUrl = data.getVideoInfo().getCoverUrl();
        if(TextUtils.isEmpty(imageUrl)) {
            imageUrlList.add(getSimpleImageUrl());
        }
        else {
            imageUrlList.add(imageUrl);
        }
        params.putStringArrayList("imageUrl", imageUrlList);
        // context is cast to Activity, so the handler needs an Activity context.
        tencent.shareToQzone((Activity)context, params, listener);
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
        params.putString("title", text);
        params.putString("summary", text);
        // The link target comes from getDefaultTargetUrl; title and summary both carry the text.
        params.putString("targetUrl", getDefaultTargetUrl());
        ArrayList<String> imageUrlList = new ArrayList<String>();
        imageUrlList.add(getSimpleImageUrl());
        params.putStringArrayList("imageUrl", imageUrlList);
        tencent.shareToQzone((Activity)context, params, listener);
        return 0;
    }

    @Override
    public int shareUrlWithTitle(String url, String text) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", text);
        params.putString("summary", text);
        params.putString("targetUrl", url);
        // Same as shareUrl, except the link target is the caller's url.
        ArrayList<String> imageUrlList = new ArrayList<String>();
        imageUrlList.add(getSimpleImageUrl());
        params.putStringArrayList("imageUrl", imageUrlList);
        tencent.shareToQzone((Activity)context, params, listener);
        return 0;
    }

    public int shareWebpage(ShareContent data) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // The title comes from getImageTitle. Summary and link come from data, and so does the
        // image unless it is empty.
        params.putString("title", getImageTitle());
        params.putString("summary", data.getText());
        params.putString("targetUrl", data.getLinkUrl());
        ArrayList<String> imageUrlList = new ArrayList<String>();
        if(TextUtils.isEmpty(data.getImageUrl())) {
            imageUrlList.add(getSimpleImageUrl());
        }
        else {
            imageUrlList.add(data.getImageUrl());
        }
        params.putStringArrayList("imageUrl", imageUrlList);
        tencent.shareToQzone((Activity)context, params, listener);
        return 0;
    }

    @Override
    public String getRedirectUrl() {
        return null;
    }

    @Override
    public String getShareName() {
        return context.getString(R.string.share_qzone);
    }

    @Override
    public int getIconResId() {
        // Uses the same icon drawable as the QQ handler.
        return R.drawable.share_qq_background;
    }

    @Override
    public int getMaxLength() {
        return 0;
    }
}
