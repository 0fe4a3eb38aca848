/*
 * View click listener that holds a DownloadAppGameFolderActivity reference; its onClick reads
 * nothing and changes no state.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;

class GameFolderClickListener
    implements android.view.View.OnClickListener
{

    final DownloadAppGameFolderActivity activity;

    GameFolderClickListener(DownloadAppGameFolderActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    }
}
