/*
 * Keeps the name view of one file explorer row so getView can reuse it.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.TextView;

class FileExplorerHolder
{

    TextView nameView;
    final FileExplorerAdapter adapter;

    FileExplorerHolder(FileExplorerAdapter a)
    {
        adapter = a;
    }
}
