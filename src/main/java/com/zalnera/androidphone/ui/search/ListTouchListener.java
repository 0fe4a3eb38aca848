package com.zalnera.androidphone.ui.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the results hides the keyboard and the tips; the touch goes on to the list.
 */
class ListTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    ListTouchListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.tipsList.closeIfShowing();
        return false;
    }
}
