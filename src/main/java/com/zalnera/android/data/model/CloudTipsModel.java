/*
 * Carries settings from a cloud response: result and mode strings, a black channel string, display
 * and push switches, a user level and a list of CloudAct entries. Defaults apply until a setter
 * overrides them: userLevel 12, softShow false, pushGetui true, pushDefault 1 and sdMobileShow 0.
 * The acts list has no setter; addAct appends to it and getActs returns that same live list.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CloudTipsModel implements Serializable{

	private String result;
	/**
	 * Held as one string; nothing in this class splits it.
	 */
	private String blackChannels;
	private String cldMode;
	private int sdMobileShow;
	private boolean update360;
	/**
	 * Starts empty and accepts duplicates and null, because addAct appends without any check.
	 */
	private ArrayList<CloudTipsModel$CloudAct> acts = new ArrayList<CloudTipsModel$CloudAct>();
	private int userLevel = 12;
	private boolean softShow = false;
	private boolean pushGetui = true;
	private int pushDefault = 1;

	public void addAct(CloudTipsModel$CloudAct cloudAct) {
		acts.add(cloudAct);
	}

	public ArrayList<CloudTipsModel$CloudAct> getActs() {
		return acts;
	}

	public String getBlackChannels() {
		return blackChannels;
	}

	public String getCldMode() {
		return cldMode;
	}

	public int getPushDefault() {
		return pushDefault;
	}

	public boolean getPushGetui() {
		return pushGetui;
	}

	public String getResult() {
		return result;
	}

	public int getSdMobileShow() {
		return sdMobileShow;
	}

	public boolean getSoftShow() {
		return softShow;
	}

	public boolean getUpdate360() {
		return update360;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setBlackChannels(String blackChannels) {
		this.blackChannels = blackChannels;
	}

	public void setCldMode(String cldMode) {
		this.cldMode = cldMode;
	}

	public void setPushDefault(int pushDefault) {
		this.pushDefault = pushDefault;
	}

	public void setPushGetui(boolean pushGetui) {
		this.pushGetui = pushGetui;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSdMobileShow(int sdMobileShow) {
		this.sdMobileShow = sdMobileShow;
	}

	public void setSoftShow(boolean softShow) {
		this.softShow = softShow;
	}

	public void setUpdate360(boolean update360) {
		this.update360 = update360;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
}
