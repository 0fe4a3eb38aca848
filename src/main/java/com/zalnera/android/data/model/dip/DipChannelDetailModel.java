/*
 * Channel detail result that bundles a channel, the user's purchase state and the list of packages
 * offered for it. The two purchase booleans are set independently, so nothing here keeps them
 * consistent with each other or with userBuyedValidTime.
 */
package com.zalnera.android.data.model.dip;

import java.util.List;

public class DipChannelDetailModel extends BaseDipModel {
    /**
     * 频道信息
     */
    private DipChannelModel channel;
    /**
     * 用户是否订购
     */
    private boolean userBuyed;
    /**
     * 订购是否过期
     */
    private boolean buyedExpired;
    /**
     * 套餐列表
     */
    private List<DipPackageModel> packetList;
    
    /**
     * A long holding whatever value the caller or deserializer supplies; this class applies no
     * unit, range or check against buyedExpired.
     */
    private long userBuyedValidTime;

    public DipChannelDetailModel() {
        super();
    }
    public DipChannelModel getChannel() {
        return channel;
    }
    /**
     * Returns null until setPacketList or deserialization supplies a list, and returns the same
     * list reference that was stored.
     */
    public List<DipPackageModel> getPacketList() {
        return packetList;
    }
    public long getUserBuyedValidTime() {
		return userBuyedValidTime;
	}
	public boolean isBuyedExpired() {
        return buyedExpired;
    }

    public boolean isUserBuyed() {
        return userBuyed;
    }

    public void setBuyedExpired(boolean buyedExpired) {
        this.buyedExpired = buyedExpired;
    }

    public void setChannel(DipChannelModel channel) {
        this.channel = channel;
    }

    public void setPacketList(List<DipPackageModel> packetList) {
        this.packetList = packetList;
    }

    public void setUserBuyed(boolean userBuyed) {
        this.userBuyed = userBuyed;
    }

    public void setUserBuyedValidTime(long userBuyedValidTime) {
		this.userBuyedValidTime = userBuyedValidTime;
	}

}
