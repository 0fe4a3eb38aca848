/*
 * Describes one channel's identity, its prices and its remaining purchase and free time. Every
 * field is a primitive or a String with a matching getter and setter, and the class does no
 * arithmetic on them.
 */
package com.zalnera.android.data.model.dip;

public class DipChannelModel extends BaseDipModel {
    /**
     * 频道简称
     */
    private String title;
    /**
     * 频道VT
     */
    private int channelVT;
    /**
     * 专辑ID
     */
    private long channelID;

    /**
     * 价格
     */
    private double listPrice;
    
    /**
     * 点播订购剩余时长
     */
    private long vodBuyTime;

    /**
     * 直播订购剩余时长
     */
    private long liveBuyTime;
    
    /**
     * vip价格
     */
    private double vipPrice;
    /**
     * 促销价格
     */
    private double promotePrice;

    /**
     * 频道点播免费剩余时间
     */
    private long vodFreeTime;

    /**
     * 专辑点播精彩片段数量
     */
    private int epFreeNum;

    /**
     * Returns 0 until a setter or deserialization fills it. The same holds for every numeric
     * getter below.
     */
    public long getChannelID() {
        return channelID;
    }

    /**
     * An int, unlike the long channelID beside it, so the two are not interchangeable.
     */
    public int getChannelVT() {
        return channelVT;
    }

    /**
     * Counts episodes as an int, while the time fields are longs.
     */
    public int getEpFreeNum() {
        return epFreeNum;
    }

    public double getListPrice() {
        return listPrice;
    }

    public long getLiveBuyTime() {
        return liveBuyTime;
    }

    public double getPromotePrice() {
        return promotePrice;
    }

    public String getTitle() {
        return title;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public long getVodBuyTime() {
        return vodBuyTime;
    }

    public long getVodFreeTime() {
        return vodFreeTime;
    }

    public void setChannelID(long channelID) {
        this.channelID = channelID;
    }

    public void setChannelVT(int channelVT) {
        this.channelVT = channelVT;
    }

    public void setEpFreeNum(int epFreeNum) {
        this.epFreeNum = epFreeNum;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public void setLiveBuyTime(long liveBuyTime) {
        this.liveBuyTime = liveBuyTime;
    }

    public void setPromotePrice(double promotePrice) {
        this.promotePrice = promotePrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVodBuyTime(long vodBuyTime) {
        this.vodBuyTime = vodBuyTime;
    }

    public void setVodFreeTime(long vodFreeTime) {
        this.vodFreeTime = vodFreeTime;
    }

}
