/*
 * Paged channel-list request values, built either as a search (keyword and search type) or as a
 * navigation or catalogue listing. Each constructor chain fills a subset of fields and leaves the
 * rest at their defaults. isSearch tells the kinds apart by searchType, and isNav by whether navId
 * is positive.
 */
package com.zalnera.android.data.model.param;

import com.zalnera.android.data.model.ChannelInfo.CHANNEL_FILTER_FLAG;
import com.zalnera.android.data.model.ChannelInfo.CHANNEL_SORT;
import com.zalnera.android.data.model.ChannelInfo.SEARCH_TYPE;

public class PageChannelInfosParam {
	
	public boolean nav;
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
	public String[] tags;
	/** Search only: the year filter and whether only votable channels are listed. */
	public int year;
	public boolean vote;

	/** A search: the page ("s") of pageSize channels matching keyword, of a channel type. */
	public PageChannelInfosParam(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type) {
		// The page argument is stored in sortType; pageNumber stays 0 on this path.
		this.sortType = page;
		this.countPerPage = pageSize;
		this.keyword = keyword;
		this.filterType = channelType;
		// Passing SEARCH_TYPE_NO here makes isSearch false, even though a keyword is set.
		this.searchType = type;
	}

	public PageChannelInfosParam(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type,
			int subscribetype, int category) {
		this(page, pageSize, keyword, channelType, type);
		this.contentType = subscribetype;
		// The int category is boxed, so categoryId is never null on this path.
		this.categoryId = category;
	}

	public PageChannelInfosParam(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type,
			int subscribetype, int category, int year) {
		this(page, pageSize, keyword, channelType, type, subscribetype, category);
		this.year = year;
	}

	public PageChannelInfosParam(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type,
			int subscribetype, int category, int year, boolean vote) {
		this(page, pageSize, keyword, channelType, type, subscribetype, category, year);
		this.vote = vote;
	}

	/** The channels of a navigation entry (nav), count of them, of a channel type. */
	public PageChannelInfosParam(int nav, int count, int channelType, int subscribetype) {
		this.navId = nav;
		this.countPerPage = count;
		this.filterType = channelType;
		this.contentType = subscribetype;
		this.searchType = SEARCH_TYPE.SEARCH_TYPE_NO;
	}

	/** A channel list filtered by tags, sorted, with flags, in a catalogue (and a second one). */
	public PageChannelInfosParam(int nav, int count, int channelType, int subscribetype, String[] tags,
			CHANNEL_SORT sort, CHANNEL_FILTER_FLAG[] filters, Integer catalogId) {
		this(nav, count, channelType, subscribetype);
		this.tags = tags;
		this.sort = sort;
		this.filterFlags = filters;
		this.categoryId = catalogId;
	}

	public PageChannelInfosParam(int nav, int count, int channelType, int subscribetype, String[] tags,
			CHANNEL_SORT sort, CHANNEL_FILTER_FLAG[] filters, Integer catalogId, Integer catalogTwoId) {
		// A non-null, non-zero second id wins. For example, (5, 7) gives 7, while (5, 0) and (5,
		// null) give 5. The null test runs first, so the unboxing for != 0 cannot throw.
		this(nav, count, channelType, subscribetype, tags, sort, filters,
				catalogTwoId != null && catalogTwoId != 0 ? catalogTwoId : catalogId);
	}
	
	public int getContentType() {
		return contentType;
	}
	
	public SEARCH_TYPE getSearchType() {
		return searchType;
	}

	public boolean isNav() {
		// The search constructors never set navId, so they report false here, as does any value of
		// 0 or below.
		return navId > 0;
	}

	/**
	 * Package-private; set by the constructors and read through getSearchType.
	 */
	SEARCH_TYPE searchType;
	public String keyword;

	public boolean isSearch() {
		// A null searchType, possible when a search constructor is given null, counts as a search.
		return searchType != SEARCH_TYPE.SEARCH_TYPE_NO;
	}
}
