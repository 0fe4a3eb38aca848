/*
 * Group-header click listener that consumes every click, so tapping a header never expands or
 * collapses it.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {

    final BrowserSearchHistoryActivity activity;
    
    GroupClickBlocker(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
        // Returning true marks the click as handled, which stops the list's default toggle.
        return true;
    }
}
