/*
 * Live-broadcast detail result whose only content is a list of Program entries. Each Program
 * carries a section id, its channel ids, live start and end times, the server's time, free time,
 * three prices, a purchase window and an auth state.
 */
package com.zalnera.android.data.model.dip;

import java.io.Serializable;
import java.util.List;

public class DipLiveDetailModel extends BaseDipModel {

	/**
	 * Program implements Serializable, so serializing it also serializes its fields. That works
	 * only if the List stored in channelIdList is itself a serializable implementation.
	 */
	public static class Program implements Serializable{
		private String sectionId;
		private String title;
		/**
		 * The setter stores the caller's list reference as is, so later changes to that list show
		 * through getChannelIdList.
		 */
		private List<String> channelIdList;
		private long liveStartTime;
		private long liveEndTime;
		/**
		 * Carried beside liveStartTime and liveEndTime so a caller can place the current moment
		 * within the live window. This class makes no such comparison itself.
		 */
		private long serverTime;
		private long freeTime;
		private double promotePrice;
		private double vipPrice;
		private double listPrice;
		/**
		 * buyStartTime and buyEndTime bound the purchase window, separate from the live window. No
		 * method checks that start precedes end.
		 */
		private long buyStartTime;
		private long buyEndTime;

		// 0 未订购 1 已订购 2 已过期
		private int auth;

		/**
		 * Returns the raw int; nothing here restricts it to the three values listed on the field,
		 * so callers should handle any other number.
		 */
		public int getAuth() {
			return auth;
		}

		public long getBuyEndTime() {
			return buyEndTime;
		}

		public long getBuyStartTime() {
			return buyStartTime;
		}

		public List<String> getChannelIdList() {
			return channelIdList;
		}

		public long getFreeTime() {
			return freeTime;
		}

		public double getListPrice() {
			return listPrice;
		}

		public long getLiveEndTime() {
			return liveEndTime;
		}

		public long getLiveStartTime() {
			return liveStartTime;
		}

		public double getPromotePrice() {
			return promotePrice;
		}

		public String getSectionId() {
			return sectionId;
		}

		public long getServerTime() {
			return serverTime;
		}

		public String getTitle() {
			return title;
		}

		public double getVipPrice() {
			return vipPrice;
		}

		public void setAuth(int auth) {
			this.auth = auth;
		}

		public void setBuyEndTime(long buyEndTime) {
			this.buyEndTime = buyEndTime;
		}

		public void setBuyStartTime(long buyStartTime) {
			this.buyStartTime = buyStartTime;
		}

		public void setChannelIdList(List<String> channelIdList) {
			this.channelIdList = channelIdList;
		}

		public void setFreeTime(long freeTime) {
			this.freeTime = freeTime;
		}

		public void setListPrice(double listPrice) {
			this.listPrice = listPrice;
		}

		public void setLiveEndTime(long liveEndTime) {
			this.liveEndTime = liveEndTime;
		}

		public void setLiveStartTime(long liveStartTime) {
			this.liveStartTime = liveStartTime;
		}

		public void setPromotePrice(double promotePrice) {
			this.promotePrice = promotePrice;
		}

		public void setSectionId(String sectionId) {
			this.sectionId = sectionId;
		}

		public void setServerTime(long serverTime) {
			this.serverTime = serverTime;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setVipPrice(double vipPrice) {
			this.vipPrice = vipPrice;
		}

		
	}
	/**
	 * Null until set, and the setter keeps the given list reference.
	 */
	private List<Program> programList;

	public List<Program> getProgramList() {
		return programList;
	}

	public void setProgramList(List<Program> programList) {
		this.programList = programList;
	}
}
