/*
 * Walks a cursor of downloaded episodes for one channel to find the episode after the current one.
 * The constructor loads the cursor and keeps it under the activity's management. Each
 * getDownloadInfo call moves the stored video id one row forward. isLastItem compares that id with
 * the cursor's final row.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.database.Cursor;

import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;

public class ChannelVideoView$DownloadPlayItem {
    private Cursor cursor = null;
    private long videoId = -1;

    public ChannelVideoView$DownloadPlayItem(Activity activity, DownloadInfo info) {
        videoId = info.videoId;
        Cursor cursor = DownloadHelper.getDownloadPlayItemCursor(info.channelType, info.channelVid, activity.getApplicationContext());
        // An empty cursor is closed at once and not kept, so every later call sees no cursor and
        // returns null or false.
        if (cursor != null && cursor.moveToFirst()) {
            activity.startManagingCursor(cursor);
            this.cursor = cursor;
        } else if (cursor != null) {
            cursor.close();
        }
    }

    final void setVideoId(long id) {
        videoId = id;
    }

    private Cursor getCursor() {
        return cursor;
    }

    private long getVideoId() {
        return videoId;
    }

    public DownloadInfo getDownloadInfo() {
        Cursor cursor = getCursor();
        if (cursor != null && cursor.moveToFirst()) {
            long id = getVideoId();
            // Example: rows 11, 12 and 13 with id 12 return row 13 and store 13. The next call
            // finds 13 on the last row, cannot move on and ends with null. A row whose id is 0
            // stops the search early.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                long nextId = cursor.getLong(cursor.getColumnIndexOrThrow("playlink_id"));
                if (nextId == 0) {
                    return null;
                }
                if (id == nextId && cursor.moveToNext()) {
                    long vid = cursor.getLong(cursor.getColumnIndexOrThrow("playlink_id"));
                    setVideoId(vid);
                    return DownloadHelper.parseCursorToDownloadInfo(cursor);
                }
            }

        }
        return null;
    }

    public boolean isLastItem() {
        Cursor cursor = getCursor();
        return cursor != null && cursor.moveToLast() && getVideoId() != cursor.getLong(cursor.getColumnIndexOrThrow("playlink_id"));
    }

}
