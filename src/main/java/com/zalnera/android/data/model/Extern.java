/*
 * Holds four settings behind get/set pairs whose names use underscores while the fields use camel
 * case, e.g. getExpire_days reads expireDays.
 */
package com.zalnera.android.data.model;

public class Extern {
	public int getExpire_days() {
		return expireDays;
	}
	public String getPop_sites() {
		return popSites;
	}
	public String getUrl_option() {
		return urlOption;
	}
	public String getUsernames_path() {
		return usernamesPath;
	}
	public void setExpire_days(int expireDays) {
		this.expireDays = expireDays;
	}
	public void setPop_sites(String popSites) {
		this.popSites = popSites;
	}
	public void setUrl_option(String urlOption) {
		this.urlOption = urlOption;
	}
	public void setUsernames_path(String usernamesPath) {
		this.usernamesPath = usernamesPath;
	}
	/**
	 * Stays 0 until setExpire_days is called.
	 */
	private int expireDays;
	private String popSites;
	private String urlOption;
	private String usernamesPath;

}
