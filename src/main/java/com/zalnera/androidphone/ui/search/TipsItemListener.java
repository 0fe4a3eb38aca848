package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped tip (already put in the input) is searched with source 5.
 */
class TipsItemListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    TipsItemListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.tipsList.closeIfShowing();
        activity.sourceType = 5;
        activity.checkInput(activity.searchInput.getText().toString().trim(), true);
    }
}
