/*
 * Reports a channel setting under interface type 7 and rebuilds both maps from scratch, with
 * channelId2 as E and distributionId as F.
 */
package com.zalnera.android.data.dac;

/**
 * 设置渠道号
 * 
 */
public class DacChannelInfo extends DacBaseInfo {

	private String channelId2;

	public DacChannelInfo() {
		super();
		setInterfaceType(7);
	}

	// Clear all parameters
	@Override
	public String buildQuery() {
		valueMaps.clear();
		metaMaps.clear();

		StringBuffer sb = new StringBuffer();
		appendMeta("A", Integer.toString(interfaceType), sb);
		appendMeta("B", Integer.toString(interfaceVer), sb);
		appendParam("C", Integer.toString(clientType), sb);
		appendParam("D", imei, sb);

		appendParam("E", channelId2, sb);

		appendParam("F", distributionId, sb);

		return sb.toString();
	}

	/**
	 * Reads and writes the private channelId2 rather than the inherited public channelId field, so
	 * only setChannelId affects E.
	 */
	public String getChannelId() {
		return channelId2;
	}

	public void setChannelId(String channelId) {
		this.channelId2 = channelId;
	}

}
