/*
 * Holds one item to share plus its message, built from a type code and one value, from a channel
 * or live video, or from a JSON string. The type code decides which field carries the payload: 0
 * is text in body, 1 is videoKey, 2 and 3 are imageUrl, and 4 is linkUrl. ShareDetailActivity
 * reads the type and text to fill its screen, and setText writes the user's edited message back
 * before the task runs.
 */
package com.zalnera.androidphone.ui.share;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 要分享的内容
 */
public class ShareContent implements Serializable {
    private int type;
    private String body;
    private String text;
    private String videoKey;
    private String imageUrl;
    private String linkUrl;
    /**
     * Only the channel and live video constructors and setVideoId fill this; the other
     * constructors leave it null, which ShareUtils reads as video id 0.
     */
    private ShareVideoInfo videoInfo;

    /**
     * 文本/视频/图片/网页
     */
    public ShareContent(int type, String body, String text) {
        this.type = type;
        this.text = text;
        // For type 0 the body falls back to text when empty, then text mirrors the body; other
        // known types keep text as given, and an unknown type stores only type and text.
        switch (type) {
            case 0:
                this.body = body;
                if (TextUtils.isEmpty(body)) {
                    this.body = text;
                }
                this.text = this.body;
                break;
            case 1:
                this.videoKey = body;
                break;
            case 2:
            // ShareDetailActivity reads type 2 as a local file path and type 3 as a network URL,
            // so both use one field.
            case 3:
                this.imageUrl = body;
                break;
            case 4:
                this.linkUrl = body;
                break;
            default:
                break;
        }
    }

    /**
     * 频道分享
     */
    public ShareContent(Context context, ChannelInfo2 channel, Video video) {
        this.type = 1;
        // With a null channel or video the type is still 1, but videoKey, text and videoInfo stay
        // null.
        if (channel != null && video != null) {
            videoKey = ShareCodeFormatter.formatVideoKey((int) video.getVid());
            String title = DatabaseHelper2.buildTitle(channel, video);
            // A missing slogan is passed as an empty string so the formatted hint never contains
            // the word null.
            String slogan = context.getString(R.string.share_hint, TextUtils.isEmpty(channel.share_slogan) ? "" : channel.share_slogan, title);
            text = slogan;

            videoInfo = new ShareVideoInfo();
            videoInfo.videoId = video.getVid();
            videoInfo.title = channel.getTitle();
            videoInfo.imageUrl = channel.getImgurl();
            videoInfo.linkUrl = channel.getSloturl();
            videoInfo.description = channel.getContent();
        }
    }

    /**
     * 直播和点播分享
     */
    public ShareContent(Context context, LiveVideo video) {
        this.type = 1;
        if (video != null) {
            videoKey = ShareCodeFormatter.formatVideoKey(video.getVid());
            String title = video.getTitle();
            if (!TextUtils.isEmpty(video.getSubTitle())) {
                // The subtitle is appended with no separator, so title Show and subtitle Ep2 give
                // ShowEp2.
                title += video.getSubTitle();
            }
            String slogan = context.getString(R.string.share_hint, TextUtils.isEmpty(video.getShareSlogan()) ? "" : video.getShareSlogan(), title);
            text = slogan;

            videoInfo = new ShareVideoInfo();
            // Marking the info as a series makes ShareDetailActivity skip its video info card.
            videoInfo.isSeries = true;
            videoInfo.videoId = video.getVid();
            videoInfo.title = video.getTitle();
            videoInfo.imageUrl = video.getImageUrl();
            videoInfo.linkUrl = video.getSlotUrl();
            videoInfo.description = video.getContent();
        }
    }

    /**
     * 直接分享文本/图片/网页
     */
    public ShareContent(String json) {
        if (!TextUtils.isEmpty(json)) {
            String shareText = "";
            String shareUrl = "";
            String shareImageUrl = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                // 规范的json
                if (jsonObject.has("type")) {
                    parseJson(jsonObject);
                    return;
                }
                shareText = jsonObject.optString("shareText");
                shareUrl = jsonObject.optString("shareURL");
                shareImageUrl = jsonObject.optString("shareImageURL");
            } catch (Exception e) {
                // If parsing fails, all three strings stay empty and the content falls through to
                // an empty type 0 text.
                LogUtils.debug(e.getMessage());
            }
            // Text plus a URL makes a link share; anything less is flattened into text, so
            // shareURL u and shareImageURL i alone give body ui.
            if (!TextUtils.isEmpty(shareText) && !TextUtils.isEmpty(shareUrl)) {
                this.type = 4;
                this.linkUrl = shareUrl;
                this.text = shareText;
                this.imageUrl = shareImageUrl;
            } else {
                this.type = 0;
                body = "";
                if (!TextUtils.isEmpty(shareText)) {
                    body += shareText;
                }
                if (!TextUtils.isEmpty(shareUrl)) {
                    body += shareUrl;
                }
                if (!TextUtils.isEmpty(shareImageUrl)) {
                    body += shareImageUrl;
                }
                text = body;
            }
        }
    }

    /**
     * The first assignment sets the field to -1 before the local String of the same name is
     * declared, so an unrecognised type leaves the field at -1 and the other fields untouched.
     * optString returns an empty string for a missing key.
     */
    private void parseJson(JSONObject json) {
        type = -1;
        String type = json.optString("type");
        if (type.equalsIgnoreCase("text")) {
            this.type = 0;
            this.body = json.optString("text");
            this.text = this.body;
        } else if (type.equalsIgnoreCase("video")) {
            this.type = 1;
            this.videoKey = json.optString("video");
            this.text = json.optString("comment");
        } else if (type.equalsIgnoreCase("image")) {
            this.type = 3;
            this.imageUrl = json.optString("image");
            this.text = json.optString("comment");
        } else if (type.equalsIgnoreCase("url")) {
            this.type = 4;
            this.linkUrl = json.optString("url");
            this.text = json.optString("comment");
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces any existing video info with a fresh one that carries only the id, which drops the
     * title, image and link.
     */
    public void setVideoId(long videoId) {
        videoInfo = new ShareVideoInfo();
        videoInfo.videoId = videoId;
    }

    /**
     * Writes both fields so getBody and getText agree after the user edits the message.
     */
    public void setText(String text) {
        this.text = text;
        this.body = text;
    }

    public String getBody() {
        return body;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getText() {
        return text;
    }

    public ShareVideoInfo getVideoInfo() {
        return videoInfo;
    }
}
