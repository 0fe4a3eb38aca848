/*
 * Toggles the DMP list's edit mode on click by asking the list view for the opposite of the
 * activity's current editMode flag.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;

class ManualToggleClickListener
    implements android.view.View.OnClickListener
{

    final DownloadDMPListActivity activity;

    ManualToggleClickListener(DownloadDMPListActivity download_DMPList_Activity)
    {
        activity = download_DMPList_Activity;
    }

    public void onClick(View v)
    {
        activity.listView.setEditMode(!activity.editMode);
    }
}
