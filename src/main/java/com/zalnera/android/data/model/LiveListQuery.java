package com.zalnera.android.data.model;

/**
 * A page of the live channel list (DataService.getLiveList), optionally of one tag (a provider).
 */
public class LiveListQuery {
	public final int pageNo;
	public final int pageSize;
	/** -1: all tags */
	public final int tagId;

	public LiveListQuery(int pageNo, int pageSize) {
		this(pageNo, pageSize, -1);
	}

	public LiveListQuery(int pageNo, int pageSize, int tagId) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.tagId = tagId;
	}
}
