/*
 * Holds a list row's root view and title view along with a VIPListAdapter reference.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;
import android.widget.TextView;

class ListItemHolder {
    View rootView;
    TextView titleView;
    final VIPListAdapter adapter;

    ListItemHolder(VIPListAdapter adapter) {
        this.adapter = adapter;
    }
}
