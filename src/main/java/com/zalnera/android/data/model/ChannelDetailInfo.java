/*
 * Extends ChannelInfo with a channel's detail data: numbered Item settings, Series entries, a
 * video list with its total and page counts, virtual sites and text limits. getQSPList turns item
 * 219's comma list into a list of codes and keeps it. Once that list exists, later edits to item
 * 219 are never picked up, so items should hold key 219 before the first call. setVideoList clears
 * the held list when given null instead of storing null, so the video list reference stays
 * non-null.
 */
package com.zalnera.android.data.model;

import android.text.TextUtils;

import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.io.Serializable;
public class ChannelDetailInfo extends ChannelInfo {

	private static final long serialVersionUID = 1L;

	public String name;
	public String url;
	public int status = 0;
	public String shareSlogan;
	/** 1: the channel is flagged (SyncTask reads it for the favourite's property). */
	public int flag;
	/** 表示排序规则 */
	public int sort = 0;

	/**
	 * Keyed by item number; getQSPList reads key 219 and ignores every other entry.
	 */
	public Map<Integer, Item> items = new HashMap<Integer, Item>();
	public List<Series> series = new ArrayList<Series>();

	public int getMaxBytes() {
		return maxBytes;
	}

	public int getMaxChars() {
		return maxChars;
	}

	private List<Integer> qspList;

	/**
	 * Keeps each ParseUtil.parseInt value from item 219's comma list that is 1, 2 or 3, once, in
	 * first-seen order. The list is built once and never rebuilt. A null return is not cached, so
	 * the next call tries again.
	 */
	public synchronized List<Integer> getQSPList() {
		// The method lock guards the check-then-build of qspList, so concurrent callers build it
		// at most once.
		if (null == qspList) {
			Item item = items.get(219);
			if ((null != item) && !TextUtils.isEmpty(item.values)) {
				String[] qspStrs = item.values.split(",");
				ArrayList<Integer> list = new ArrayList<Integer>();
				for (String qsps : qspStrs) {
					// Example: "2,1,2,5" keeps [2, 1]; 5 is out of range and the second 2 is
					// already present.
					int qsp = ParseUtil.parseInt(qsps);
					// 过滤非法数值，以及去除重复数值
					if ((qsp == 1 || qsp == 2 || qsp == 3)
							&& !list.contains(qsp)) {
						list.add(qsp);
					}
				}
				// An empty list is cached too when no value passes the filter, as with "4,5".
				qspList = list;
			}
		}
		return qspList;
	}

	public ArrayList<Video> getVideoList() {
		return videoList;
	}

	public int getVideo_list_count() {
		return videoListCount;
	}

	public int getVideo_list_page_count() {
		return videoListPageCount;
	}

	public ArrayList<VirtualSite> getVirtualSiteList() {
		return virtualSiteList;
	}

	public boolean isVideoTitleNumber() {
		return videoTitleNumber;
	}

	public boolean isVirturl() {
		// True once virtualSiteList holds any entry; the list is public, so it can be filled
		// without a setter.
		return !virtualSiteList.isEmpty();
	}

	public void setMaxBytes(int maxBytes) {
		this.maxBytes = maxBytes;
	}

	public void setMaxChars(int maxChars) {
		this.maxChars = maxChars;
	}

	public void setVideoList(ArrayList<Video> videoList) {
		// Null empties the current list in place rather than storing null; a non-null argument is
		// kept by reference, not copied.
		if (videoList == null) {
			this.videoList.clear();
		} else {
			this.videoList = videoList;
		}
	}

	/** 集数前是否含字符'第' */
	public void setVideoTitleNumber(boolean videoTitleNumber) {
		this.videoTitleNumber = videoTitleNumber;
	}

	public void setVideo_list_count(int video_list_count) {
		this.videoListCount = video_list_count;
	}

	public void setVideo_list_page_count(int pageCount) {
		this.videoListPageCount = pageCount;
	}

	private int videoListCount;
	private int videoListPageCount;

	private boolean videoTitleNumber;

	private int maxBytes;

	private int maxChars;

	private ArrayList<Video> videoList = new ArrayList<Video>();

	public ArrayList<VirtualSite> virtualSiteList = new ArrayList<VirtualSite>();

    public static class Item implements Serializable {

    //		1=点播,2=直播
    		public int type = 0;
    //		1="可用",2="未知",0="不可用"
    		public int state;
    		public String values;
    	}

    public static class Series implements Serializable {

    		private static final long serialVersionUID = 1L;
		
    		public String link;
    		public String image;
    		public String title;
    		public String description;
    		public String count;
    		public String id;

    	}
}
