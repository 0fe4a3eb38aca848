/*
 * Turns taps on a remote download row into commands or confirmation dialogs, chosen by the row's
 * control code and by whether edit mode is on. RemoteDownloadListActivity keeps editMode in step
 * through setEditMode, and the two dialog listeners reach the activity through this object's
 * activity field.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.download.DownloadDeleteUtils;

public class RemoteDownloadItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    /**
     * Package-private so DeleteConfirmListener and DeleteRetryListener can call updateDownload
     * through it.
     */
    RemoteDownloadListActivity activity;

    private boolean editMode;

    public RemoteDownloadItemClickListener(RemoteDownloadListActivity activity) {
        this.activity = activity;
    }

    public void setEditMode(boolean editMode) {
        this.editMode =  editMode;
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        DownloadInfo info = (DownloadInfo) parent.getItemAtPosition(position);
        // The remote adapters return null from getItem when they hold no list yet.
        if (info == null) {
            return;
        }
        
        int control = info.mControl;
        // Outside edit mode a tap on a finished row does nothing.
        if (control == 3) { // 下载完成
            if (editMode) {
                DownloadDeleteUtils.showDeleteDownloadedPrompt(activity, new DeleteConfirmListener(this, info));
            }
        } else { // 未下载完
            if (editMode) { // 删除控制
                DownloadDeleteUtils.showCancelDownloadDialog(activity, new DeleteRetryListener(this ,info));
            } else {
                // Going by the status strings in RemoteDownloadingListAdapter.getStatusText,
                // paused (2) and error (4) rows send "1", running (1) and waiting (0) rows send
                // "0", and pausing (6) rows ignore the tap; any other code also does nothing.
                switch (control) {
                case 2:
                case 4:
                    activity.updateDownload(info.mId + "", "1");
                    break;
                case 1:
                    activity.updateDownload(info.mId + "", "0");
                    break;
                case 6:
                    break;
                case 0:
                    activity.updateDownload(info.mId + "", "0");
                }
            }
        }
		
    }

}
