/*
 * Offers static entry points that each build a new handler per call, fetch its parsed result and
 * return it. Anything thrown is logged and turned into a null return. Cover lists come from the
 * live and news cover handlers. Sections are read from a fetched sports collection, and tabs come
 * from a handler given an empty string.
 */
package com.zalnera.android.data.sports.common;

import com.zalnera.android.data.sports.handler.LiveCoverHandler;
import com.zalnera.android.data.sports.handler.LiveListSportsHandler;
import com.zalnera.android.data.sports.handler.NewsCoverHandler;
import com.zalnera.android.data.sports.handler.TabMoreHandler;
import com.zalnera.android.data.sports.model.LiveCover;
import com.zalnera.android.data.sports.model.SportsCollection;
import com.zalnera.android.data.sports.model.SportsSection;
import com.zalnera.android.data.sports.model.TabInfo;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SportsDataService {

	public static ArrayList<LiveCover> getLiveCoverList() {

		ArrayList<LiveCover> livecoverlist = null;
		try {
			// The cover handler takes a Void parameter, so null is the only value it can be given.
			livecoverlist = new LiveCoverHandler(null).fetchResult();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return livecoverlist;

	}
	
	public static ArrayList<LiveCover> getNewsCoverList() {

		ArrayList<LiveCover> livecoverlist = null;
		try {
			livecoverlist = new NewsCoverHandler(null).fetchResult();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return livecoverlist;

	}

	public static ArrayList<SportsSection> getSectionListSports() {
		try {
			SportsCollection collection = new LiveListSportsHandler(null)
					.fetchResult();
			// A null collection gives null rather than an empty section list.
			return collection == null ? null : collection
					.getSportsSectionsWithStream();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}
	
	public static List<TabInfo> getMoreTabs() {
		// The handler is built outside the try, so an exception from its constructor is not caught
		// here.
		TabMoreHandler handler = new TabMoreHandler("");
		try {
			// Like the methods above, a failure here is logged and returns null.
			return handler.fetchResult();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}
}
