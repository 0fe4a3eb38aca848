/*
 * Holds the size, title and checkbox views of one DMP row for reuse.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.CheckBox;
import android.widget.TextView;

class DmpItemHolder
{

    TextView sizeView;
    TextView titleView;
    CheckBox checkBox;

    DmpItemHolder()
    {
    }
}
