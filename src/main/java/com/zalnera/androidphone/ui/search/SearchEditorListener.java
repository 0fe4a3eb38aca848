package com.zalnera.androidphone.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action searches the typed text again.
 */
class SearchEditorListener implements TextView.OnEditorActionListener {
    final SearchResultActivity activity;

    SearchEditorListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.sourceType = 1;
        activity.checkInput(activity.searchInput.getText().toString().trim(), true);
        return true;
    }
}
