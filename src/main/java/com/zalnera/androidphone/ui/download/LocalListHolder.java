/*
 * View holder for one local list row: its thumbnail, title, date, size, checkbox and row views,
 * plus a file path and the owning adapter.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class LocalListHolder
{

    String filePath;
    ImageView thumbnail;
    TextView titleView;
    TextView dateView;
    TextView sizeView;
    View itemView;
    CheckBox checkBox;
    final LocalListAdapter adapter;

    LocalListHolder(LocalListAdapter a)
    {
        adapter = a;
    }
}
