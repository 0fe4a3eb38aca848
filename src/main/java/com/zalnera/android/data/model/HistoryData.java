package com.zalnera.android.data.model;

/**
 * Channel and video objects are created up front, so their getters return non-null until a setter
 * passes null. autoPlay starts true, index and position start at 0, and videoURL starts as null.
 */
public class HistoryData {

    /** 是否边下边播 */
    public boolean autoPlay = true;
    /** CHANNEL */
    public ChannelInfo channelInfo = new ChannelInfo();
    /** VIDEO */
    public Video videoInfo = new Video();
    /** 本地下载完成标志 */
    public boolean download;
    /** 播放的视频序号 */
    public int videoIndex = 0;
    /** 历史播放位置 */
    public long playPosition = 0;
    /** 最后一次播放的时间 */
    public long modifyTime;
    /** 记录最后一次播放的url */
    public String videoURL = null;
    public long getModifyTime() {
        return modifyTime;
    }

    /**
     * This class applies no unit or range check to playPosition.
     */
    public long getPlayPosition() {
        return playPosition;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    /**
     * @return the channelInfo
     */
    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * @return the videoInfo
     */
    public Video getVideoInfo() {
        return videoInfo;
    }

    /**
     * @return the videoURL
     */
    public String getVideoURL() {
        return videoURL;
    }

    /**
     * @return the download
     */
    public boolean isDownload() {
        return download;
    }

    /**
     * @param channelInfo the channelInfo to set
     */
    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * @param download the download to set
     */
    public void setDownload(boolean download) {
        this.download = download;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    /**
     * @param videoInfo the videoInfo to set
     */
    public void setVideoInfo(Video videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * @param videoURL the videoURL to set
     */
    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

}
