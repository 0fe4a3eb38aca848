package com.zalnera.androidphone.ui.search;

import android.view.View;

/**
 * Hides the keyboard when the result screen's input loses focus.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchResultActivity activity;

    SearchFocusListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard();
        }
    }
}
