package com.zalnera.androidphone.ui.share;

/**
 * 分享码中的视频id和频道id
 */
public class ShareInfo {
    private final int id;
    private final int channelId;

    public ShareInfo(int id, int channelId) {
        this.id = id;
        this.channelId = channelId;
    }

    public int getId() {
        return id;
    }

    /**
     * 0 表示分享码中没有频道
     */
    public int getChannelId() {
        return channelId;
    }
}
