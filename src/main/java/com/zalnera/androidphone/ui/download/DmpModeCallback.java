/*
 * Mirrors the list's edit mode into DownloadDMPListActivity: it stores the flag, then updates the
 * manual toggle's edit mode and selection state from the list view.
 */
package com.zalnera.androidphone.ui.download;

class DmpModeCallback
    implements EditModeListener
{

    final DownloadDMPListActivity activity;

    DmpModeCallback(DownloadDMPListActivity download_DMPList_Activity)
    {
        activity = download_DMPList_Activity;
    }

    public void onEditModeChanged(boolean flag)
    {
        activity.editMode = flag;
        activity.manualToggle.setEditMode(activity.editMode);
        activity.manualToggle.setSelectionState(activity.listView.getSelectionState());
    }
}
