/*
 * Mutable request values for a live list: nowplay, page number, page size, type and vt. All start
 * at 0.
 */
package com.zalnera.android.data.model.param;

public class LiveListParam {

	private int nowplay;
	private int pageNumber;
	private int countPerPage;
	private int type;
	/**
	 * This class only lets vt be read, so it keeps its default of 0.
	 */
	private int vt;

	public int getCountPerPage() {
		return countPerPage;
	}

	public int getNowplay() {
		return nowplay;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getType() {
		return type;
	}

	public int getVt() {
		return vt;
	}

	public void setCountPerPage(int countPerPage) {
		this.countPerPage = countPerPage;
	}

	public void setNowplay(int nowplay) {
		this.nowplay = nowplay;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setType(int type) {
		this.type = type;
	}

}
