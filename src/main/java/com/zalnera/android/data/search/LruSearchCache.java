/*
 * Bounded map from search query to a softly held SearchResult, backing SearchManager's shared
 * cache; maxSize goes to LRULinkedHashMap, and removeEldestEntry adds nothing to it.
 */
package com.zalnera.android.data.search;

import com.zalnera.android.data.search.model.SearchResult;
import com.zalnera.android.util.imageloader.LRULinkedHashMap;

import java.lang.ref.SoftReference;
import java.util.Map;

class LruSearchCache extends LRULinkedHashMap<String,SoftReference<SearchResult>>{
    LruSearchCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, SoftReference<SearchResult>> eldest) {
        return super.removeEldestEntry(eldest);
    }
}
