/*
 * Caches a group header's title view so getGroupView can reuse inflated rows.
 */
package com.zalnera.androidphone.ui.browser;

import android.widget.TextView;

class GroupViewHolder {
    final BrowserSearchHistoryActivity activity;
    public TextView title;

    GroupViewHolder(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }
}
