/*
 * Carries one candidate play address for a video, with how to treat it: stream kind, player type,
 * whether it may be parsed or played directly, and which site and video id it came from.
 * VirtualChannelUtils builds one per address and returns them in a list whose order is the play
 * preference. Being Serializable, instances can be written with Java serialization.
 */
package com.zalnera.android.player.virtual;

import java.io.Serializable;

/**
 * 虚拟频道的播放串信息
 *
 */
public class MiniPlayInfo implements Serializable {

    private String ft;

    private String playUrl;

    /**
     * 0 marks an mp4 address and 1 an m3u8 one, as the parsers in VirtualChannelUtils set it.
     */
    private int contentType;

    private int playerType;

    /**
     * 是否同步解析
     */
    public boolean mayParse;

    /**
     * 视频站点类型
     */
    public String type;

    /**
     * 视频站点原始json数据
     */
    public String rawJson;

    /**
     * 是否直接播放
     */
    public boolean directPlay = false;

    /**
     * 来自第几家
     */
    public int site;

    /**
     * 视频唯一标示
     */
    public String extId;

    public int getContentType() {
        return contentType;
    }

    public String getFt() {
        return ft;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setPlayurl(String playurl) {
        this.playUrl = playurl;
    }

    @Override
    public String toString() {
        return "MiniPlayInfo [mFt=" + ft + ", mPlayUrl=" + playUrl
                + ", mContentType=" + contentType + ", playerType="
                + playerType + "]";
    }

    private static final long serialVersionUID = 8423726474422386209L;

}
