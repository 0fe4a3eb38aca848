package com.zalnera.android.data.model.param;

/**
 * The request of a cover list (recommendation column): the navigation entry, how many covers,
 * the content length, the tags (tagId, tagIdTwo) and the kind of cover.
 */
public class CoverListParams extends CoverParam {

	public int tagId;
	public int tagIdTwo;
	public int coverType;

	public CoverListParams(int nav, int count, int conlen, int tagId, int tagIdTwo) {
		super(count, nav, conlen, 1024, 800);
		this.tagId = tagId;
		this.tagIdTwo = tagIdTwo;
	}
}
