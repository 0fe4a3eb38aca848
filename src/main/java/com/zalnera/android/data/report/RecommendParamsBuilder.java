/*
 * Fills one RecommendParams object field by field; each setter writes straight into that same
 * object and getParams returns it, so a setter called later still changes a result already handed
 * out. RecommendReporter makes a fresh builder per record, runs its common fields first and then
 * sets the action-specific ones.
 */
package com.zalnera.android.data.report;

public class RecommendParamsBuilder {
    /**
     * Created once in the constructor and never replaced, so every setter and getParams share this
     * one object.
     */
    private RecommendParams params;

    public RecommendParamsBuilder() {
        this.params = new RecommendParams();
    }

    public RecommendParams getParams() {
        return params;
    }

    public void setPuid(String puid) {
        this.params.puid = puid;
    }

    public void setVip(String vip) {
        this.params.vip = vip;
    }

    public void setUid(String uid) {
        this.params.uid = uid;
    }

    public void setUserType(String userType) {
        this.params.userType = userType;
    }

    public void setSystemVersion(String version) {
        this.params.systemVersion = version;
    }

    public void setPlatform(String platform) {
        this.params.platform = platform;
    }

    public void setAction(String action) {
        this.params.action = action;
    }

    public void setJumpTarget(String jumpTarget) {
        this.params.jump = jumpTarget;
    }

    public void setScene(String scene) {
        this.params.scene = scene;
    }

    public void setCurrentChannelId(String channelId) {
        this.params.currentChannelId = channelId;
    }

    public void setCurrentChannelTitle(String channelTitle) {
        this.params.currentChannelTitle = channelTitle;
    }

    /**
     * Takes an already joined string of content ids, such as "5,9"; no joining happens here.
     */
    public void setChannelAll(String channels) {
        this.params.channelAll = channels;
    }

    public void setChannelNum(String channelNum) {
        this.params.channelNum = channelNum;
    }

    public void setChannel(String channel) {
        this.params.channel = channel;
    }

    public void setTitle(String title) {
        this.params.title = title;
    }

    public void setUuid(String uuid) {
        this.params.uuid = uuid;
    }

    public void setRank(String rank) {
        this.params.rank = rank;
    }

    public void setAlgorithm(String algorithm) {
        this.params.algorithm = algorithm;
    }

    public void setVideoSource(String videoSource) {
        this.params.videoSource = videoSource;
    }


}
