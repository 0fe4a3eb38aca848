/*
 * Offers static fetchers for sports data. Each creates a handler, calls its getData and casts the
 * result to the list type that callers receive. Each call creates a fresh handler, and no state is
 * kept between calls.
 */
package com.zalnera.android.data;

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
    public static  ArrayList<LiveCover> getLiveCoverList() {
        ArrayList<LiveCover> result = null;
        try {
            // If getData returns another type, the cast throws ClassCastException, which is caught
            // below like any other failure.
            result = (ArrayList<LiveCover>) new LiveCoverHandler(null).getData();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
	public static List<TabInfo> getMoreTabs() {
        // Like the other methods here, failures are logged and show as a null result.
        TabMoreHandler handler = new TabMoreHandler("");
        List<TabInfo> result = null;
        try {
            result =  (List<TabInfo>) handler.getData();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return result;
    }

    public static ArrayList<LiveCover> getNewsCoverList() {
        ArrayList<LiveCover> result = null;
        try {
            result = (ArrayList<LiveCover>) new NewsCoverHandler(null).getData();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return result;
    }
    
    public static ArrayList<SportsSection> getSectionListSports() {
        ArrayList<SportsSection> result = null;
        try {
        	// The collection is narrowed through getSportsSectionsWithStream. A null collection
        	// gives a null result without an exception.
        	SportsCollection searchSectionCollection = new LiveListSportsHandler(null).getData();
            SportsCollection sportsCollection = searchSectionCollection;
            result = sportsCollection == null ? null : sportsCollection.getSportsSectionsWithStream();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return result;
    }
}
