/*
 * Holds a static cache of Tips keyed by string, built on LRULinkedHashMap with 100 as its
 * constructor argument. Each value sits behind a SoftReference, so the garbage collector may clear
 * a Tips while its key stays in the map.
 */
package com.zalnera.android.data;

import com.zalnera.android.data.model.Tips;
import com.zalnera.android.util.imageloader.LRULinkedHashMap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchApi {
    private static LinkedHashMap<String, SoftReference<Tips>> cache = new LRULinkedHashMap<String, SoftReference<Tips>>(
            100) {

        private static final long serialVersionUID = 7449209979228648352L;

        // Only defers to LRULinkedHashMap's own eviction rule.
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Tips>> eldest) {
            return super.removeEldestEntry(eldest);
        }
    };
}
