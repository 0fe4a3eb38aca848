/*
 * Shows a ContentGroup of recommendations in a ListView created at runtime, and reports
 * impressions and clicks through RecommendReporter. setRecommendData stores the group, replaces
 * all children with a fresh transparent ListView backed by a RecommendAdapter that receives this
 * view, and then reports the impression. reportItemClick reads the stored group, so
 * setRecommendData must run before any click is reported.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.android.data.report.RecommendParams;
import com.zalnera.android.data.report.RecommendReporter;

public class SearchRecommendView extends LinearLayout {
	Context context;
	LayoutInflater inflater;
	
	ContentGroup recommendData;
	
	public SearchRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public SearchRecommendView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	private void reportView() {
	    RecommendReporter reporter = new RecommendReporter(context);
	    // The impression record is built with two empty strings, the group's content ids and an
	    // index of 0.
	    RecommendParams info = reporter.buildShowRecordWithIndex("", "", recommendData.getContentIds(), 0);
	    
	    reporter.sendRecommendAsync(info);
	}
	
	public void setRecommendData(ContentGroup recommend) {
		recommendData = recommend;
		
		// Every call discards the previous list, so repeated calls replace the list rather than
		// stacking lists.
		this.removeAllViews();
		ListView listView = new ListView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(lp);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setCacheColorHint(0);
		addView(listView);
		
		listView.setAdapter(new RecommendAdapter(this));
	    reportView();
	}
	
	final void reportItemClick(RecommendItem item, int location) {
	    RecommendReporter reporter = new RecommendReporter(context);
	    // location is zero-based and the record is one-based. The first row, at location 0, is
	    // reported as position 1.
	    RecommendParams info = reporter.buildContentClickRecord(recommendData, item, location + 1, 0);
	    
	    reporter.sendRecommendFullAsync(info);
	}
	
	private final int maxItems = 3;
}
