/*
 * Holds one ad's id with its InLine and Wrapper parts, plus public runtime state that callers
 * change directly: volatile play flags and tag, priority, selection, tracking and click lists,
 * impression URLs, display and play modes, local download data and the chosen media file. The
 * constructor is package-private, so code outside the package gets instances through
 * VastAdInfo$Builder. An ad can also point to a backup ad and a third ad, each another VastAdInfo
 * set through plain setters.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VastAdInfo implements Serializable {
	private static final long serialVersionUID = 2536029832140939021L;
	private String id;
	private VastAdInfo$InLine inLine;
	private VastAdInfo$InLine$Creative$Linear$Wrapper wrapper;

	/**
	 * Volatile, so a write from one thread is seen by reads on others; prepared, playing and
	 * finished are separate flags and nothing here orders their changes.
	 */
	public volatile boolean prepared = false;

	public volatile boolean playing = false;

	public volatile boolean finished = false;

	public volatile String tag = null;//广告标识

	/**
	 * Stays -1 until a caller assigns a priority.
	 */
	public int priority = -1;


	/** 是否被选中 **/
	public boolean selected = false;

	/**
	 * These lists start empty rather than null, so callers can add to or iterate them without a
	 * null check.
	 */
	public List<VastAdInfo$InLine$Creative$Linear$TrackingEvent> trackingEvents = new ArrayList<VastAdInfo$InLine$Creative$Linear$TrackingEvent>();

	/** 广告点击链接s **/
	public List<VastAdInfo$InLine$Creative$Linear$ClickThrough> clickThroughs = new ArrayList<VastAdInfo$InLine$Creative$Linear$ClickThrough>();

	public List<VastAdInfo$InLine$Creative$Linear$ClickTracking> clickTrackings = new ArrayList<VastAdInfo$InLine$Creative$Linear$ClickTracking>();

	public List<String> impressionUrls = new ArrayList<String>();

	/** 是否可跳过 **/
	public boolean skippable;

	/** 广告画面显示方式 **/
	public int adUiMode;

	/** 广告播放模式 **/
	public int playMode;

	/** the media file is saved on the device at localPath (a loop-mode ad plays only then); played; its length in seconds */
	public boolean downloaded;
	public String localPath;
	public boolean played;
	public int duration;

	public VastAdInfo$InLine$Creative$Linear$MediaFile mediaFile;

	/** 顺序 **/
	private int order;

	private VastAdInfo thirdAdInfo;

	/** 备选广告 **/
	private VastAdInfo backupAd;

	VastAdInfo() {
	}

	public VastAdInfo$InLine$Creative$Linear$Wrapper getWrapper() {
		return wrapper;
	}

	public VastAdInfo$InLine getInLine() {
		return inLine;
	}

	public String getId() {
		return id;
	}

	/**
	 * Nothing in this class assigns order, so a new instance returns 0.
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * Stores the given reference as is, with no copy or check; thirdAdInfo's setter behaves the
	 * same way.
	 */
	public void setBackupAd(VastAdInfo backupAd) {
		this.backupAd = backupAd;
	}

	public VastAdInfo getBackupAd() {
		return backupAd;
	}

	public void setThirdAdInfo(VastAdInfo vastAdInfo) {
		thirdAdInfo = vastAdInfo;
	}

	public VastAdInfo getThirdAdInfo() {
		return thirdAdInfo;
	}

}
