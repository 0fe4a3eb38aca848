/*
 * Caches the title and checkbox of one friend row, so a recycled row's views are not looked up
 * again.
 */
package com.zalnera.androidphone.ui.share;

import android.widget.CheckBox;
import android.widget.TextView;

class ShareAtChildHolder {

    final ShareAtAdapter adapter;

    TextView titleView;

    CheckBox checkBox;

    ShareAtChildHolder(ShareAtAdapter adapter) {
        this.adapter = adapter;
    }

}
