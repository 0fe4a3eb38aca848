/*
 * Search request report with action sreq and the search source as context; it adds the request
 * scene under sc.
 */
package com.zalnera.android.data.dac.report;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.search.model.SearchResult2;

public class ShowRequestReport extends BaseReport {

	private String scene;

	private ShowRequestReport(Context context) {
		super(context);
		this.actionName = "sreq";
		this.context = SearchResult2.source;
	}

	public ShowRequestReport(Context context, String keyword, int scene) {
		this(context);
		this.keyword = keyword;
		// The int scene is sent as text, so 3 becomes sc=3.
		this.scene = String.valueOf(scene);
	}

	@Override
	protected Bundle buildParams() {
		Bundle bundle = super.buildParams();
		putIfNotEmpty(bundle, "sc", scene);
		return bundle;
	}
}
