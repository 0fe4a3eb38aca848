/*
 * Hands loaded search results, as a map keyed by Integer, to the implementer of onResultsLoaded.
 */
package com.zalnera.androidphone.ui.search;

import com.zalnera.android.data.search.model.SearchResult;

import java.util.Map;

interface SearchResultCallback {
    
    void onResultsLoaded(Map<Integer, SearchResult> children);
    
}
