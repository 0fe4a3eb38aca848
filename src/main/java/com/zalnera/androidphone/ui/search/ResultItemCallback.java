package com.zalnera.androidphone.ui.search;

/**
 * "More" under the results loads the next page of the main group.
 */
class ResultItemCallback implements SearchExpandListener {
    final SearchResultActivity activity;

    ResultItemCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void expand() {
        activity.footerView.setVisibility(android.view.View.VISIBLE);
        activity.loadPage(0);
    }
}
