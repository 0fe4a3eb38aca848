/*
 * Channel click report with action sclk. It adds jump flag, channel ID, title, rank, category,
 * page, channel sort and type to the shared parameters.
 */
package com.zalnera.android.data.dac.report;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.search.model.SearchResult2;

public class ChannelClickReport extends BaseReport {

	private String jump;
	private String channel;
	private String title;
	private int rank;
	private String category;
	private int page;
	private int channelSort;
	private int channelType;

	private ChannelClickReport(Context context) {
		super(context);
		this.actionName = "sclk";
		// The search source is read once here, when the report is created.
		this.context = SearchResult2.source;
	}

	/**
	 * Takes rank before category and page, while DacReporter.sendChannelClick takes page before
	 * rank and reorders them in its call.
	 */
	public ChannelClickReport(Context context, String keyword, int jump, String channel, String title, int rank, String category, int page, int channelSort, int channelType) {
		this(context);
		this.keyword = keyword;
		this.jump = String.valueOf(jump);
		this.channel = channel;
		this.title = title;
		this.rank = rank;
		this.category = category;
		this.page = page;
		this.channelSort = channelSort;
		this.channelType = channelType;
	}

	@Override
	protected Bundle buildParams() {
		Bundle bundle = super.buildParams();
		putIfNotEmpty(bundle, "jump", jump);
		putIfNotEmpty(bundle, "chn", channel);
		putIfNotEmpty(bundle, "title", title);
		// Numeric fields are always sent, since their string forms are never empty. Title, channel
		// and category are left out when null or empty.
		putIfNotEmpty(bundle, "rk", String.valueOf(rank));
		putIfNotEmpty(bundle, "cata", category);
		putIfNotEmpty(bundle, "pg", String.valueOf(page));
		putIfNotEmpty(bundle, "chnsc", String.valueOf(channelSort));
		putIfNotEmpty(bundle, "chntype", String.valueOf(channelType));
		return bundle;
	}
}
