/*
 * Bean for one operate-list entry: a title, an icon, two integer limits named min and max, and a
 * service address, filled from the "items" array by ShareService. The icon has a setter but no
 * getter.
 */
package com.zalnera.android.data.achievement;

public class ServiceItem {
	private String icon;
	private String title;
	private int max;
	private int min;
	private String serviceAddr;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public String getServiceAddr() {
		return serviceAddr;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getMin() {
		return this.min;
	}

	public void setServiceAddr(String serviceAddr) {
		this.serviceAddr = serviceAddr;
	}

	public int getMax() {
		return this.max;
	}
}
