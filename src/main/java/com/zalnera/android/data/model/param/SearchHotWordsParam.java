/*
 * Paging values for a hot-words request; the no-argument constructor defaults to 20 per page on
 * page 1.
 */
package com.zalnera.android.data.model.param;

public class SearchHotWordsParam {

	public int countPerPage;
	public int pageIndex;

	public SearchHotWordsParam() {
		countPerPage = 20;
		pageIndex = 1;
	}

	/**
	 * The count comes before the page index in this signature.
	 */
	public SearchHotWordsParam(int countPerPage, int pageIndex) {
		this.countPerPage = countPerPage;
		this.pageIndex = pageIndex;
	}

	public int getCountPerPage() {
		return countPerPage;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setCountPerPage(int countPerPage) {
		this.countPerPage = countPerPage;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

}
