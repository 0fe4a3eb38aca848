/*
 * Holds the name view of one LocalPictureDmrListAdapter row for reuse.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.TextView;

class PictureDmrHolder
{

    TextView nameView;
    final LocalPictureDmrListAdapter adapter;

    PictureDmrHolder(LocalPictureDmrListAdapter a)
    {
        adapter = a;
    }
}
