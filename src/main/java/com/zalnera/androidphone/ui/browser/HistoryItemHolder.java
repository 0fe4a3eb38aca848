/*
 * Caches a history row's title, url, edit icon and delete control, so both list adapters can
 * rebind recycled rows without lookups.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HistoryItemHolder {

    final BrowserSearchHistoryActivity activity;

    public TextView title;

    public TextView url;

    public ImageView editIcon;

    public View deleteButton;
    
    HistoryItemHolder(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }
}
