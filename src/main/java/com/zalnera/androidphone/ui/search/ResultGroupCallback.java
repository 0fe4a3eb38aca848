package com.zalnera.androidphone.ui.search;

import com.zalnera.android.data.dac.report.DacReporter;

/**
 * Reports a tapped result with its page, rank and the selected category.
 */
class ResultGroupCallback implements SearchStatsListener {
    final SearchResultActivity activity;

    ResultGroupCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reportStats(int channelType, int contentType, long contentId, String contentTitle, int page, int item,
            int source, boolean expanded) {
        DacReporter.sendChannelClick(activity, activity.keyword, expanded ? 1 : 0, contentId, contentTitle, page, item,
                activity.categoryName, contentType, channelType);
    }
}
