/*
 * Keeps one class-wide cache that maps strings to soft references of tips results. The cache is an
 * LRU linked map created with 100. Its eldest-entry override only defers to the parent's eviction
 * rule.
 */
package com.zalnera.android.data.search;

import com.zalnera.android.data.search.model.TipsResult;
import com.zalnera.android.util.imageloader.LRULinkedHashMap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class TipsHander {

	private static LinkedHashMap<String, SoftReference<TipsResult>> cache = 
			new LRULinkedHashMap<String, SoftReference<TipsResult>> (100) {
		@Override
		protected boolean removeEldestEntry(
				Map.Entry<String, SoftReference<TipsResult>> eldest) {
			return super.removeEldestEntry(eldest);
		}
		private static final long serialVersionUID = 7449209979228648352L;
	};
	
	public TipsHander(){
		
	}
}
