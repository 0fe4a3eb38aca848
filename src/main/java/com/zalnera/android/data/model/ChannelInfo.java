package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A channel (program, album) as the EPG lists, searches, history and caches carry it; it travels in
 * Intents ("detail"), so it is Serializable.
 */
public class ChannelInfo extends BaseModel {

	private static final long serialVersionUID = 1L;

	/** Search kinds of a channel list request (PageChannelInfosParam.searchType). */
	public enum SEARCH_TYPE {
		SEARCH_TYPE_NO, SEARCH_TYPE_SMART, SEARCH_TYPE_STRING, SEARCH_TYPE_FIRSTCHRACTOR
	}

	/** Sort orders of a channel list; toString() is the "order" query value. */
	public enum CHANNEL_SORT {
		SORT_STADARD("g"), SORT_NEW("t"), SORT_HOT("n");

		private final String value;

		CHANNEL_SORT(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/** Filters of a channel list; toString() is the text appended to the query, key included. */
	public enum CHANNEL_FILTER_FLAG {
		FILTER_VIP("&vip=1"), FILTER_FREE("&pay=0");

		private final String value;

		CHANNEL_FILTER_FLAG(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/** A property (tag) of a channel: id and title, under a parent id and title. */
	public static class Property implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
		public String title;
		public int pid;
		public String ptitle;
	}

	public String act;
	public String area;
	public int bitrate;
	public String cataId;
	public String catalog;
	public String content;
	public int contype;
	public String corner;
	public String director;
	public float duration;
	public int durationSecond;
	/** property bits: 4 HD, 8 high-definition plus (the server's "flags" number) */
	public int flags;
	public String flagurl;
	public int ftAll;
	public double height;
	public String hot;
	public String imgurl;
	public String jumpkind;
	public String jumpurl;
	public boolean mIsCloudPlay;
	public boolean mIsTribeCloudPlay;
	public double mark;
	public long modifyTime;
	public String note;
	public String onlineTime;
	public int pay;
	public String playCode;
	public Playlink2 playlink2;
	public int price;
	public ArrayList<Property> properties;
	public long pv;
	public int pv7;
	public String recIcon;
	public int recType;
	public String recTypeInfo;
	public String recid;
	public String resolution;
	public long siteid;
	public String sloturl;
	public int state;
	public String subChannel;
	public String subtitle;
	public String tips;
	public String title;
	public int totalstate;
	public String type;
	public int upHot;
	public int upHotAbsolute;
	public String username;
	public long vid;
	public String vip;
	public int virtualStatus;
	public String vsTitle;
	public String vsValue;
	public String vt;
	public String vtype;
	public double width;
	public String year;

	public ChannelInfo() {
	}

	public ChannelInfo(long vid) {
		this.vid = vid;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public /*?*/String getCataId() {
		return cataId;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCorner() {
		return corner;
	}

	public void setCorner(String corner) {
		this.corner = corner;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	/** The duration in whole minutes. */
	public long getDuration() {
		return (long) duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setFlags(String flags) {
		this.flags = com.zalnera.android.network.ParseUtil.parseInt(flags);
	}

	public String getFlagurl() {
		return flagurl;
	}

	public void setFlagurl(String flagurl) {
		this.flagurl = flagurl;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getJumpkind() {
		return jumpkind;
	}

	public void setJumpkind(String jumpkind) {
		this.jumpkind = jumpkind;
	}

	public String getJumpurl() {
		return jumpurl;
	}

	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	public void setMark(double mark) {
		this.mark = mark;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPlayCode() {
		return playCode;
	}

	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}

	public void setPlaylink2(Playlink2 playlink2) {
		this.playlink2 = playlink2;
	}

	public long getPv() {
		return pv;
	}

	public void setPv(long pv) {
		this.pv = pv;
	}

	public int getRecType() {
		return recType;
	}

	public void setRecType(int recType) {
		this.recType = recType;
	}

	public String getRecTypeInfo() {
		return recTypeInfo;
	}

	public void setRecTypeInfo(String recTypeInfo) {
		this.recTypeInfo = recTypeInfo;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public long getSiteid() {
		return siteid;
	}

	public void setSiteid(long siteid) {
		this.siteid = siteid;
	}

	public String getSloturl() {
		return sloturl;
	}

	public void setSloturl(String sloturl) {
		this.sloturl = sloturl;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalstate(int totalstate) {
		this.totalstate = totalstate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getVid() {
		return vid;
	}

	public void setVid(long vid) {
		this.vid = vid;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getAct() {
		return act;
	}

	public String getContent() {
		return content;
	}

	public int getMark() {
		return (int) mark;
	}
}
