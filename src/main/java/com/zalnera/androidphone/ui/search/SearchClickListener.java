package com.zalnera.androidphone.ui.search;

import android.view.View;

/**
 * The search button searches the typed text again.
 */
class SearchClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sourceType = 1;
        activity.checkInput(activity.searchInput.getText().toString().trim(), true);
    }
}
