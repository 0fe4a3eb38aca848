/*
 * Callback that receives one click report per call: content identity, page, item within the page,
 * source and expanded flag.
 */
package com.zalnera.androidphone.ui.search;

public interface SearchStatsListener {

	public void reportStats(int channelType, int contentType, long contentId, String contentTitle, int page, int item, int source, boolean expanded);
}
