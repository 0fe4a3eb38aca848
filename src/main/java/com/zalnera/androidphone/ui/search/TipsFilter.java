/*
 * Android Filter that turns typed text into search tips. performFiltering runs on the filter's
 * worker thread and queries a new SearchManager. publishResults runs on the UI thread and passes
 * the SearchResult to the TipsList.
 */
package com.zalnera.androidphone.ui.search;

import android.text.TextUtils;
import android.widget.Filter;

import com.zalnera.android.data.search.SearchManager;
import com.zalnera.android.data.search.model.SearchResult;
import com.zalnera.android.util.LogUtils;

class TipsFilter extends Filter {

	final TipsList list;

	TipsFilter(TipsList list) {
		this.list = list;
	}

	@Override
	public Filter.FilterResults performFiltering(CharSequence constraint) {
		Filter.FilterResults fResult = null;
		// Null, empty or whitespace-only input, or a null search result, leaves fResult null, and
		// publishResults turns that into showResults(null).
		if (constraint != null && !TextUtils.isEmpty(constraint.toString().trim())) {
			LogUtils.error("constraint:" + constraint.toString());
			// The search key is the trimmed text, so " abc " queries "abc".
			String key = constraint.toString().trim();
			SearchManager manager = new SearchManager(list.context);
			SearchResult result = manager.search(key);
			if (result != null) {
				fResult = new Filter.FilterResults();
				fResult.count = result.getCount();
				fResult.values = result;
			}
		} else {
			LogUtils.error("constraint:null");
		}
		return fResult;
	}

	@Override
	public void publishResults(CharSequence constraint,
			Filter.FilterResults results) {
		if (results != null) {
			final SearchResult result = (SearchResult) results.values;
			list.showResults(result);
		} else {
			list.showResults(null);
		}
	}
}
