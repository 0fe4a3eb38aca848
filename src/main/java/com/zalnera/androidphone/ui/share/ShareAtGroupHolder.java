/*
 * Caches the title view of one group header row for reuse when the row is recycled.
 */
package com.zalnera.androidphone.ui.share;

import android.widget.TextView;

class ShareAtGroupHolder {

    final ShareAtAdapter adapter;

    TextView titleView;

    ShareAtGroupHolder(ShareAtAdapter adapter) {
        this.adapter = adapter;
    }

}
