package com.zalnera.android.data.model.param;

/**
 * The fields start as null and 0, and nothing fills them in.
 */
public class SearchLiveParam {

	public String keyword;
	public int countPerPage;
	public int pageIndex;
}
