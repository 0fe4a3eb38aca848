/*
 * Steps through the local video list to find the file after the current one. The constructor loads
 * the list from LocalVideoDatabase and finds its id and url columns. Each getUri call moves the
 * stored id one row forward and returns that row's url. hasNext and isCurrentLast compare the
 * stored id with the final row.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.database.LocalVideoDatabase;

public class ChannelVideoView$LocalPlayItem {
    private Cursor cursor = null;
    private long vid = -1;
    private int vidColumn = -1;
    private int urlColumn = -1;

    public ChannelVideoView$LocalPlayItem(Activity activity, long vid) {
        // Both checks throw before any query, so a built item always holds a non-negative id.
        if (activity == null) {
            throw new IllegalArgumentException("activity is null.");
        }
        if (vid < 0) {
            throw new IllegalArgumentException("vid less than zero.");
        }

        Context context = activity.getApplicationContext();
        Cursor cursor = LocalVideoDatabase.getInstance(context).query();
        if (cursor != null && cursor.moveToFirst()) {
            activity.startManagingCursor(cursor);

            vidColumn = LocalVideoDatabase.getInstance(context).getVidColumn(cursor);
            urlColumn = LocalVideoDatabase.getInstance(context).getUrlColumn(cursor);

            // A cursor missing either column stays managed by the activity but is not kept, so
            // every later method acts as if there were no list.
            if (vidColumn >= 0 && urlColumn >= 0) {
                this.cursor = cursor;
            }
        } else if (cursor != null) {
            cursor.close();
        }

        this.vid = vid;
    }

    private void setVid(long vid) {
        this.vid = vid;
    }

    private Cursor getCursor() {
        return cursor;
    }

    private long getVid() {
        return vid;
    }

    public Uri getUri() {
        Uri uri = null;

        Cursor cursor2 = getCursor();
        if (cursor2 != null && cursor2.moveToFirst()) {
            int vc = vidColumn;
            int uc = urlColumn;
            long id = getVid();
            for (cursor2.moveToFirst(); !cursor2.isAfterLast(); cursor2.moveToNext()) {
                long curVid = cursor2.getLong(vc);
                if (id == curVid) {
                    if (cursor2.moveToNext()) {
                        long vid = cursor2.getLong(vc);
                        String url = cursor2.getString(uc);
                        // The id moves to the next row even when that row's url is empty; the
                        // method then returns null, and the following call continues from that
                        // row.
                        if (!TextUtils.isEmpty(url)) {
                            uri = Uri.parse(url);
                        }
                        setVid(vid);
                        break;
                    }
                }
            }
        }

        return uri;
    }

    /**
     * True only when a list exists and its last row holds an id other than the stored one.
     * isCurrentLast is the inverse test, yet both return false when there is no list.
     */
    public boolean hasNext() {
        boolean hasNext = false;
        Cursor cursor2 = getCursor();
        if (cursor2 != null && cursor2.moveToLast()) {
            int vc = vidColumn;
            long id = getVid();
            long curVid = cursor2.getLong(vc);
            if (id != curVid) {
                hasNext = true;
            }
        }
        return hasNext;
    }

    public boolean isCurrentLast() {
        boolean isLast = false;
        Cursor cursor2 = getCursor();
        if (cursor2 != null && cursor2.moveToLast()) {
            int vc = vidColumn;
            long id = getVid();
            long curVid = cursor2.getLong(vc);
            if (id == curVid) {
                isLast = true;
            }
        }
        return isLast;
    }
}
