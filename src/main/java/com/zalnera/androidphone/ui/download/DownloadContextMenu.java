/*
 * Builds the long-press menu for a row of a download list cursor and handles the chosen item.
 * onCreateContextMenu moves the shared cursor to the pressed row, sets the menu title and picks a
 * menu resource by the row's control value. It also records the row's position, id and video
 * count. onMenuItemSelected moves the cursor back to that recorded position before acting, so the
 * menu must be created first.
 */
package com.zalnera.androidphone.ui.download;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.SettingsActivity;
import com.zalnera.vas.gamecenter.R;

public class DownloadContextMenu
    implements View.OnCreateContextMenuListener
{

    private Activity activity;
    private Cursor cursor;
    private long itemId;
    /**
     * Row position from the last menu creation; the list may move the shared cursor between menu
     * creation and selection.
     */
    private int position;
    /**
     * Stays -1 when the cursor cannot be read at the row or has no video_count column.
     */
    private int videoCount;

    public DownloadContextMenu(Activity activity, Cursor cursor)
    {
        this.activity = activity;
        this.cursor = cursor;
    }

    public boolean onMenuItemSelected(MenuItem item)
    {
        boolean result = cursor.moveToPosition(position);
        LogUtils.error((new StringBuilder()).append("moveToPosition ").append(position).append(" ").append(result).toString());
        switch(item.getItemId())
        {
        case R.id.download_settings:
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            break;
        default:
            break;
        }
        // Returns false for every item, including download_settings after it opens
        // SettingsActivity.
        return false;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo)
    {
        // Reset first, so a failed read leaves -1 rather than the id of an earlier row.
        itemId = -1L;
        if (cursor == null)
            return;
        try
        {
            android.widget.AdapterView.AdapterContextMenuInfo info = (android.widget.AdapterView.AdapterContextMenuInfo)menuInfo;
            cursor.moveToPosition(info.position);
            position = info.position;
            menu.setHeaderTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            MenuInflater inflater = activity.getMenuInflater();
            int control = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
            // Control 3 picks download_finished, 4 picks download_failed, and any other value
            // picks download_running.
            if (control == 3)
            {
                inflater.inflate(R.menu.download_finished, menu);
            } else
            {
                if (control == 4)
                {
                    inflater.inflate(R.menu.download_failed, menu);
                } else
                {
                    inflater.inflate(R.menu.download_running, menu);
                }
            }
            boolean moved = cursor.moveToPosition(position);
            videoCount = -1;
            if (moved)
            {
                itemId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                try
                {
                    // Cursors without a video_count column throw here; the catch logs the error
                    // and keeps -1.
                    videoCount = cursor.getInt(cursor.getColumnIndexOrThrow("video_count"));
                }
                catch (Exception ex)
                {
                    LogUtils.error("合并界面");
                }
            }
        }
        catch (Exception ex)
        {
            // Menu stays as built so far when the cursor or menu info cannot be read
        }
    }

}
