/*
 * Video details attached to a share; getCoverUrl falls back to the link URL when no image URL is
 * set.
 */
package com.zalnera.androidphone.ui.share;

import android.text.TextUtils;

import java.io.Serializable;

public class ShareVideoInfo implements Serializable {
    public long videoId;
    public String title;
    public String imageUrl;
    public String linkUrl;
    public String description;
    public boolean isSeries = false;

    public String getCoverUrl() {
        return TextUtils.isEmpty(imageUrl) ? linkUrl : imageUrl;
    }
}
