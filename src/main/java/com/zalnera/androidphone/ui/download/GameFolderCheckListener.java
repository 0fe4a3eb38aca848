/*
 * Checkbox listener that forwards its new state to DownloadAppGameFolderActivity.selectAll,
 * passing true on check and false on uncheck.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.CompoundButton;

class GameFolderCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final DownloadAppGameFolderActivity activity;

    GameFolderCheckListener(DownloadAppGameFolderActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.selectAll(isChecked);
    }
}
