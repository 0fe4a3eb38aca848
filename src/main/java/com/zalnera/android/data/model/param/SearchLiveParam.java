package com.zalnera.android.data.model.param;

/**
 * The fields start as null and 0, and nothing fills them in.
 */
public class SearchLiveParam {

	public String keyword;
	public int countPerPage;
	public int pageIndex;

	public SearchLiveParam() {
	}

	/** The page (pageIndex) of countPerPage live channels matching keyword. */
	public SearchLiveParam(String keyword, int pageIndex, int countPerPage) {
		this.keyword = keyword;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
	}
}
