/*
 * Keeps a DMP list adapter's selection in step with one row's checkbox. Checking stores the row's
 * mime type, file path and channel id in adapter.selectedItems under its _id. Unchecking removes
 * that entry and clears adapter.allSelected. Both cases then call refreshSelection.
 */
package com.zalnera.androidphone.ui.download;

import android.database.Cursor;
import android.widget.CompoundButton;

import com.zalnera.android.util.LogUtils;

import java.util.HashMap;

class DmpItemCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    private final Cursor cursor;
    /** The row position at bind time; the cursor is moved back to it when the box changes. */
    private final int position;
    final DownloadDMPListAdapter adapter;

    DmpItemCheckListener(DownloadDMPListAdapter adapter2, Cursor cursor)
    {
        adapter = adapter2;
        this.cursor = cursor;
        this.position = cursor.getPosition();
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        try
        {
            // The adapter's cursor is shared by all rows and has moved on since binding, so it is
            // put back on this row before any column is read.
            cursor.moveToPosition(position);
            long itemId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            if (isChecked)
            {
                HashMap<String, Object> map = new HashMap<String, Object>();
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                map.put("mimeType", cursor.getString(cursor.getColumnIndexOrThrow("mimetype")));
                map.put("path", path);
                map.put("channelId", Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("channel_vid"))));
                // Checking the same id again replaces its map.
                adapter.selectedItems.put(Long.valueOf(itemId), map);
            } else
            {
                adapter.selectedItems.remove(Long.valueOf(itemId));
                adapter.allSelected = false;
            }
            adapter.refreshSelection();
        }
        catch (Exception e)
        {
            // A missing column throws from getColumnIndexOrThrow; the error is logged and
            // refreshSelection is skipped.
            LogUtils.error(e.getMessage());
        }
    }
}
