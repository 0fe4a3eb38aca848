package com.zalnera.androidphone.ui.ms.dmp;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one media server row.
 */
class DeviceViewHolder {
    final DmpListAdapter adapter;
    TextView nameText;
    ImageView icon;
    TextView numText;

    DeviceViewHolder(DmpListAdapter adapter) {
        this.adapter = adapter;
    }
}
