/*
 * Paged channel-list request values with separate catalogue and sub-catalogue ids plus property
 * filters. Its constructor sets searchType to SEARCH_TYPE_NO, so isSearch is false unless code in
 * the same package changes that field. isNav is true only for a positive navId.
 */
package com.zalnera.android.data.model.param;

import com.zalnera.android.data.model.ChannelInfo.CHANNEL_FILTER_FLAG;
import com.zalnera.android.data.model.ChannelInfo.CHANNEL_SORT;
import com.zalnera.android.data.model.ChannelInfo.SEARCH_TYPE;

public class ShenHuaPageChannelInfosParam {
	
	public int navId;
	public int contentType;
	public int filterType;
	public int sortType;
	public int subType;
	public CHANNEL_FILTER_FLAG[] filterFlags;
	public CHANNEL_SORT sort;
	public int pageNumber;
	public int countPerPage;
	public Integer categoryId;
	public Integer subCategoryId;
	/**
	 * channelName, showProperty, property and keyword are not set by the constructor and stay null
	 * until assigned.
	 */
	public String channelName;
	/** Whether the channels' properties are listed ("showproperty"). */
	public String showProperty;
	/** The channels' property filter ("property"). */
	public String property;
	public String[] tags;

	/** A channel list filtered by tags, sorted, with flags, in a catalogue and sub-catalogue. */
	public ShenHuaPageChannelInfosParam(int nav, int count, int channelType, int subscribetype, String[] tags,
			CHANNEL_SORT sort, CHANNEL_FILTER_FLAG[] filters, Integer catalogId, Integer subCatalogId) {
		this.navId = nav;
		this.countPerPage = count;
		this.filterType = channelType;
		this.contentType = subscribetype;
		this.tags = tags;
		this.sort = sort;
		this.filterFlags = filters;
		this.categoryId = catalogId;
		// Both ids are kept as given, nulls included, rather than merged into one.
		this.subCategoryId = subCatalogId;
		this.searchType = SEARCH_TYPE.SEARCH_TYPE_NO;
	}
	
	public int getContentType() {
		return contentType;
	}
	
	public SEARCH_TYPE getSearchType() {
		return searchType;
	}

	public boolean isNav() {
		return navId > 0;
	}

	/**
	 * Package-private, so only this class and same-package code can change it.
	 */
	SEARCH_TYPE searchType;
	public String keyword;

	public boolean isSearch() {
		return searchType != SEARCH_TYPE.SEARCH_TYPE_NO;
	}
}
