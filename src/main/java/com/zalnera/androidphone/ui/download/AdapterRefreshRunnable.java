/*
 * Runnable that redraws the activity's list from its adapter's current data, doing nothing while
 * that adapter is still null.
 */
package com.zalnera.androidphone.ui.download;

class AdapterRefreshRunnable
    implements Runnable
{

    final DownloadAppGameFolderActivity activity;

    AdapterRefreshRunnable(DownloadAppGameFolderActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (activity.listAdapter != null)
            activity.listAdapter.notifyDataSetChanged();
    }
}
