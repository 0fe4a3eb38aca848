/*
 * Lists videos on the device through a content provider while leaving out files already tracked as
 * downloads. getLocalMediaNotInDownload builds a selection from a minimum duration plus a NOT IN
 * list that getFilterString makes from the _data paths in DownloadDatabaseHelper. The
 * usingPptvMediaDatabase flag picks whether the MediaMetadata provider or the MediaStore external
 * video URI is queried.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.ppmedia.provider.MediaMetadata;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaDatabaseHelper
{

    private boolean usingPptvMediaDatabase;
    /**
     * Created lazily in the synchronized getInstance and kept for the process; it holds only the
     * application context.
     */
    private static LocalMediaDatabaseHelper instance = null;
    private Context context;

    protected LocalMediaDatabaseHelper(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocalMediaDatabaseHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new LocalMediaDatabaseHelper(context);
        }
        return instance;
    }

    // quoted, comma separated paths of all downloaded files, or null if they could not be read
    private String getFilterString()
    {
        List<String> filenames = null;
        Cursor cursor = null;
        try
        {
            // Each stored path is added twice, in absolute and in canonical form, so a media row
            // can match either spelling of the same file; a canonical form that cannot be resolved
            // is logged and left out.
            cursor = DownloadDatabaseHelper.getInstance(context).query(null, null, null, null);
            if (cursor != null)
            {
                filenames = new ArrayList<String>(cursor.getCount());
                int DATA = cursor.getColumnIndex("_data");
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                {
                    String fileName = cursor.getString(DATA);
                    if (!TextUtils.isEmpty(fileName))
                    {
                        File file = new File(fileName);
                        filenames.add(file.getAbsolutePath());
                        try
                        {
                            filenames.add(file.getCanonicalPath());
                        }
                        catch (IOException e)
                        {
                            LogUtils.warn(e.toString());
                        }
                        catch (SecurityException e)
                        {
                            LogUtils.warn(e.toString());
                        }
                    }
                }

            }
        }
        catch (SQLiteException e)
        {
            // Only SQLiteException is caught; if the download query fails, filenames stays null
            // and the method returns null.
            LogUtils.warn(e.toString());
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        if (filenames != null)
        {
            StringBuilder builder = new StringBuilder();
            for (String filename : filenames)
            {
                if (!TextUtils.isEmpty(filename))
                {
                    // Single quotes are doubled for the SQL literal, so /v/it's.mp4 becomes
                    // '/v/it''s.mp4'; two files give "'/a.mp4', '/b.mp4'", and a download table
                    // with no rows gives an empty string, not null.
                    filename = filename.replaceAll("'", "''");
                    builder.append(String.format(builder.length() > 0 ? ", '%s'" : "'%s'", new Object[]
                        { filename }));
                }
            }

            return builder.toString();
        }
        else
        {
            return null;
        }
    }

    private boolean isUsingPPTVMediaDatabase()
    {
        return usingPptvMediaDatabase;
    }


    // local videos of at least 5 seconds that are not downloads, newest first
    public Cursor getLocalMediaNotInDownload()
    {
        Uri videoUri;
        videoUri = isUsingPPTVMediaDatabase() ? MediaMetadata.videoMedia.contentUri : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String _ID = MediaStore.Video.VideoColumns._ID;
        String orderby_str = new StringBuilder(String.valueOf(_ID)).append(" desc").toString();
        String durationF = MediaStore.Video.VideoColumns.DURATION;
        // MediaStore durations are in milliseconds, so 5000 keeps videos of at least 5 seconds.
        durationF = new StringBuilder(String.valueOf(durationF)).append(" >= 5000 ").toString();

        String filter = getFilterString();
        // With downloads the selection reads "duration >= 5000  AND _data NOT IN ('/a.mp4')"; a
        // null or empty filter leaves only the duration test.
        durationF = new StringBuilder(String.valueOf(durationF)).append(
                TextUtils.isEmpty(filter) ? "" : (" AND _data NOT IN (" + filter + ")")).toString();
        // Rows come newest first by _id; the caller owns the returned cursor and must close it.
        return context.getContentResolver().query(videoUri, null, durationF, null, orderby_str);
    }
}
