package com.zalnera.android.data.model;

import java.util.ArrayList;

public class ChannelList {

	private ArrayList<ChannelInfo> allChannelInfos;
	private ArrayList<SearchResultNav> searchResultNav;

	/**全部结果数*/
	private int totalCount;

	private int pageCount;
	private int countInPage;
	private int page;
	
	private ArrayList<SportChannelTag> sportChannelTagList;

	/**
	 * searchResultNav is not created here and stays null until setSearchResultNav runs.
	 */
	public ChannelList() {
		allChannelInfos = new ArrayList<ChannelInfo>();
		sportChannelTagList = new ArrayList<SportChannelTag>();
	}

	public ArrayList<ChannelInfo> getAllChannelInfos() {
		return allChannelInfos;
	}

	/**
	 * Returns the same list as getAllChannelInfos. Both setters also replace that one list.
	 */
	public ArrayList<ChannelInfo> getChannelInfosInCurrentPage() {
		return allChannelInfos;
	}

	/** The same list again, under the names the screens and DataService read. */
	public ArrayList<ChannelInfo> getChannelInfos() {
		return allChannelInfos;
	}

	public ArrayList<ChannelInfo> getChannels() {
		return allChannelInfos;
	}

	/** Same as getTotalCount. */
	public int getTotal() {
		return totalCount;
	}

	public int getCountInPage() {
		return countInPage;
	}

	/**
	 * Type 0 means all results and returns totalCount. Any other type needs searchResultNav set
	 * first, or the loop throws NullPointerException.
	 */
	public int getNavTypeCount(int type) {
	    if(type == 0) {
	        return getTotalCount();
	    }

		for (SearchResultNav msearchResultNav : searchResultNav) {
			if (msearchResultNav.getId() == type) {
				return msearchResultNav.getCount();
			}
		}

		// No matching nav id, or an empty nav list, gives 0. If ids repeat, the first match wins.
		return 0;
	}

	public int getPage() {
		return page;
	}

	public int getPage_count() {
		return pageCount;
	}

	public ArrayList<SearchResultNav> getSearchResultNav() {
		return searchResultNav;
	}

	public ArrayList<SportChannelTag> getSportChannelTagList() {
		return sportChannelTagList;
	}

	public int getTotalCount() {
        return totalCount;
    }
	
	public void setAllChannelInfos(ArrayList<ChannelInfo> modAllChannelInfos) {
		allChannelInfos = modAllChannelInfos;
	}

	public void setChannelInfosInCurrentPage(
			ArrayList<ChannelInfo> modChannelInfosInCurrentPage) {
		allChannelInfos = modChannelInfosInCurrentPage;
	}

	public void setCountInPage(int modCountInPage) {
		countInPage = modCountInPage;
	}

	public void setPage(int paramPage) {
		page = paramPage;
	}

	public void setPage_count(int page_count) {
		pageCount = page_count;
	}

	public void setSearchResultNav(ArrayList<SearchResultNav> searchResultNav) {
		this.searchResultNav = searchResultNav;
	}

	public void setSportChannelTagList(
			ArrayList<SportChannelTag> sportChannelTagList) {
		this.sportChannelTagList = sportChannelTagList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
