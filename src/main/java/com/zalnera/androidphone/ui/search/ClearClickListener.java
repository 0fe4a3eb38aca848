package com.zalnera.androidphone.ui.search;

import android.view.View;

/**
 * Empties the result screen's input and keeps the focus on it.
 */
class ClearClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    ClearClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.searchInput.requestFocus();
    }
}
