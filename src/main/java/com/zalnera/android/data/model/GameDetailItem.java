/*
 * Extends GameListItem with a game's detail fields such as update date text, requirements,
 * screenshots, player count and description. It declares its own private apk_version and overrides
 * its accessors. On a detail item the parent's apk_version field therefore keeps its "" default,
 * and getApk_version and setApk_version reach only this copy. getApk_updateDate derives a Date
 * from apk_update and keeps it.
 */
package com.zalnera.android.data.model;

import com.zalnera.android.network.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class GameDetailItem extends GameListItem  {

	private static final long serialVersionUID = 1L;
	private String apk_update;
	private String type;
	private String apk_version;
	private String apk_require;
	/**
	 * Stored by reference; the list passed to setApk_screen is not copied.
	 */
	private ArrayList<String> apk_screen;
	private int players;
	private String link_bbs;
	private String decription;
	private Date apk_updateDate;
	private String apk_src;
	
	
	
	public String getApk_require() {
		return apk_require;
	}
	public ArrayList<String> getApk_screen() {
		return apk_screen;
	}
	public String getApk_src() {
		return apk_src;
	}
	public String getApk_update() {
		return apk_update;
	}
	/**
	 * Filled on the first call from DateUtils.stringToDate with apk_update and "yyyy-MM-dd", then reused. A
	 * later setApk_update does not change it, and a null result is asked for again on the next
	 * call.
	 */
	public Date getApk_updateDate() {
		if(apk_updateDate == null){
			apk_updateDate = DateUtils.stringToDate(apk_update,"yyyy-MM-dd");
		}
		return apk_updateDate;
	}
	@Override
	public String getApk_version() {
		return apk_version;
	}
	public String getDecription() {
		return decription;
	}
	
	public String getLink_bbs() {
		return link_bbs;
	}
	
	public int getPlayers() {
		return players;
	}
	public String getType() {
		return type;
	}
	public void setApk_require(String apk_require) {
		this.apk_require = apk_require;
	}
	public void setApk_screen(ArrayList<String> apk_screen) {
		this.apk_screen = apk_screen;
	}
	public void setApk_src(String apk_src) {
		this.apk_src = apk_src;
	}
	public void setApk_update(String apk_update) {
		this.apk_update = apk_update;
	}
	/**
	 * Setting a date here pre-empts parsing apk_update; setting null makes the next get parse
	 * again.
	 */
	public void setApk_updateDate(Date apk_updateDate) {
		this.apk_updateDate = apk_updateDate;
	}
	@Override
	public void setApk_version(String apk_version) {
		this.apk_version = apk_version;
	}
	public void setDecription(String decription) {
		this.decription = decription;
	}
	
	public void setLink_bbs(String link_bbs) {
		this.link_bbs = link_bbs;
	}
	
	public void setPlayers(int players) {
		this.players = players;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Prints only this class's own fields except apk_src; apk_updateDate prints null until
	 * getApk_updateDate or setApk_updateDate fills it.
	 */
	@Override
	public String toString() {
		return "GameDetailItem [apk_update=" + apk_update + ", type=" + type
				+ ", apk_version=" + apk_version + ", apk_require="
				+ apk_require + ", apk_screen=" + apk_screen + ", players="
				+ players + ", link_bbs="
				+ link_bbs + ", decription=" + decription + ", apk_updateDate="
				+ apk_updateDate + "]";
	}
	
	
}
