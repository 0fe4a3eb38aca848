/*
 * Background worker that runs one search request for a SearchResultActivity and reports back
 * through the activity's uiHandler. The request uses either an id list or a category, and -2 means
 * no category. Mode -1 fetches a fresh result, while modes 0 and 1 fetch another page to append. A
 * result is dropped if the activity's selection changed meanwhile. Otherwise it is stored in the
 * activity's searchResult, and run posts code 1 for data, 0 for no hits with recommendations, 2
 * for an empty page, 3 for unsupported or -1 for failure. The activity's loaded flag is shared and
 * toggled at the start of run.
 */
package com.zalnera.androidphone.ui.search;

import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.dac.report.DacReporter;
import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.search.SearchClient;
import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.android.data.search.model.SearchResult2;
import com.zalnera.android.data.search.request.SearchParams;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFetchThread extends Thread {
	final SearchResultActivity activity;
	private String keyword;
	private int page;
	// -2 means no category filter
	private int categoryId = -2;
	/**
	 * Set only by the id-list constructor; while it is null, the category path is taken even
	 * though useIdList is true.
	 */
	private List<Integer> idList;
	private boolean useIdList;
	/**
	 * Mode -1 is a first search and 0 or 1 a further page; any other value fetches nothing in run
	 * but still sends the show request.
	 */
	private int mode;

	public SearchFetchThread(SearchResultActivity activity, String keyword,
			int page, int categoryId, int mode) {
		this.activity = activity;
		this.keyword = keyword;
		this.page = page;
		this.categoryId = categoryId;
		this.mode = mode;
		this.useIdList = true;
	}

	public SearchFetchThread(SearchResultActivity activity, String keyword,
			int page, List idList, int mode) {
		this.activity = activity;
		this.keyword = keyword;
		this.page = page;
		this.idList = idList;
		this.mode = mode;
		this.useIdList = true;
	}

	/**
	 * Builds params by ids when an id list is present, by keyword alone when categoryId is -2, and
	 * by category otherwise, then runs the request on the calling thread.
	 */
	private SearchResult2 fetchResult() {
		SearchParams params;
		if (useIdList && idList != null) {
			params = SearchParams.byIds(activity, keyword, idList);
		} else if (categoryId == -2) {
			params = SearchParams.byKeyword(activity, keyword);
		} else {
			params = SearchParams.byCategory(activity, keyword, categoryId);
		}
		SearchClient client = new SearchClient(params);
		SearchResult2 result = client.search();
		return result;
	}

	/**
	 * The page variant has no keyword-only branch, so a categoryId of -2 goes to pageByCategory
	 * unchanged.
	 */
	private SearchResult2 fetchPage() {
		SearchParams params;
		if (useIdList && idList != null) {
			params = SearchParams.pageByIds(activity, keyword, idList, page);
		} else {
			params = SearchParams.pageByCategory(activity, keyword, categoryId, page);
		}
		SearchClient client = new SearchClient(params);
		SearchResult2 result = client.search();
		return result;

	}
	
	/**
	 * Sends a "game" report built from the four strings that extractFields returns; nothing is
	 * sent when that returns null.
	 */
	private void reportResult(SearchResult2 searchResult){
		ArrayList<String> list=extractFields(searchResult);
		if(list !=null){
		String sources="";
		String gameid="";
		String sourcelink="";
		String position="";
		int size = list.size();
		if(list != null && list.size()>0){
			if(size>0){
				sources=list.get(0);
			}
			if(size>1){
				gameid=list.get(1);
			}
			if(size>2){
				sourcelink=list.get(2);
			}
			if(size>3){
				position=list.get(3);
			}
		}
		DacReporter.sendGameDac(activity, "game", keyword, position,sources, gameid, sourcelink, "");
		}
	}

	/**
	 * Chooses between ids and category the same way as fetchPage, but builds the mode-1 page
	 * params.
	 */
	private SearchResult2 fetchPageByMode() {
		SearchParams params;
		if (useIdList && idList != null) {
			params = SearchParams.modePageByIds(activity, keyword, idList, page);
		} else {
			params = SearchParams.modePageByCategory(activity, keyword, categoryId, page);
		}
		SearchClient client = new SearchClient(params);
		SearchResult2 result = client.search();
		return result;

	}

	// True when the selection in the activity changed while this search was running.
	private boolean hasChanged() {
		boolean changed = false;
		// Uses List.equals, so a different list holding the same ids in the same order counts as
		// unchanged.
		if (useIdList && idList != null) {
			if (!idList.equals(activity.selectedIds)) {
				changed = true;
			}
		} else {
			if (categoryId != activity.categoryId) {
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Joins the name, link and channelType of the main groups with "|", and builds a position
	 * string from the group counts. For example, two main groups plus a non-empty extra group give
	 * "1|3|2", one main group with no extras gives "1", and no main groups with extras gives "2".
	 * Returns null when the result or its main groups are null.
	 */
	public ArrayList<String> extractFields(SearchResult2 searchResult) {
		if (searchResult == null) {
			return null;
		}
		List<ChannelGroup> group = searchResult.getMainGroups();
		if (group != null) {
			ArrayList<String> list = new ArrayList<String>();
			String sources = "";
			String gameid = "";
			String sourcelink = "";
			String position = "";
			int size = group.size();
			for (int i = 0; i < size; i++) {
				sources = sources + (i == 0 ? "" : "|") + group.get(i).name;
				gameid = gameid + (i == 0 ? "" : "|") + group.get(i).link;
				sourcelink = sourcelink + (i == 0 ? "" : "|")
						+ group.get(i).channelType;
			}
			group = searchResult.getExtraGroups();
			if (size >0) {
				// position is a String, so adding 1 appends the character "1".
				position = position + 1;
			}
			if (size>1) {
				position=position+ "|3";
			}
			if (group != null && group.size() > 0) {
				position = position + (TextUtils.isEmpty(position) ? "" : "|")+ 2;
			}
			list.add(sources);
			list.add(gameid);
			list.add(sourcelink);
			list.add(position);
			return list;
		}
		return null;

	}

	@Override
	public void run() {
		if (!activity.isSupported()) {
			activity.uiHandler.sendEmptyMessage(3);
		} else if (activity.loaded) {
			activity.loaded = false;
		} else {
			activity.loaded = true;
			try {
				if (mode == -1) {
					SearchResult2 result = fetchResult();
					// A stale response is dropped with no handler message and no show report.
					if (hasChanged()) {
						return;
					} else if (result != null && result.getTotalCount() > 0) {
						activity.searchResult = result;
						activity.uiHandler
								.sendEmptyMessage(1);
						// The report runs after code 1 is posted and reads the shared searchResult
						// field.
						reportResult(activity.searchResult);
					} else {
						// On a null result or zero hits, the recommendations fetched here are sent
						// as obj of code 0.
						ContentGroup searchRecommend = DataService.get(
								activity).getSearchRecommend(activity);
						activity.uiHandler.sendMessage(activity.uiHandler
								.obtainMessage(0,
										searchRecommend));
					}
				} else if (mode == 0
						|| mode == 1) {
					SearchResult2 result = null;
					if (mode == 0) {
						result = fetchPage();
					} else if (mode == 1) {
						result = fetchPageByMode();
					}
					if (hasChanged()) {
						return;
					} else if (result != null && result.getTotalCount() > 0) {
						// Pages are appended to the existing searchResult, which an earlier mode
						// -1 run must already have set.
						activity.searchResult.append(result);
						activity.uiHandler.sendEmptyMessage(1);
					} else {
						// Code 2 carries the mode, boxed as an Integer, in obj.
						activity.uiHandler.sendMessage(activity.uiHandler
								.obtainMessage(2, Integer.valueOf(mode)));
					}
				}
				DacReporter.sendShowRequest(activity, keyword,
						activity.sourceType);
			} catch (Exception e) {
				activity.uiHandler.sendEmptyMessage(-1);
				LogUtils.error(e.toString(), e);
			}
		}
	}
}
