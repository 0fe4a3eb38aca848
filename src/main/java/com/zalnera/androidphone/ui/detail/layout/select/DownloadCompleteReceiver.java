/*
 * Receiver that redraws the download adapter each time a broadcast arrives, so its rows are
 * rebound from current data. setTargets must be called first; until then onReceive and
 * refreshAdapter do nothing.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    private BasePlaySelectView playSelectView;
    private VideosDownAdapter adapter;

    public void setTargets(VideosDownAdapter adapter, BasePlaySelectView playSelectView) {
        this.adapter = adapter;
        this.playSelectView = playSelectView;
    }

    public void refreshAdapter(){
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

}
