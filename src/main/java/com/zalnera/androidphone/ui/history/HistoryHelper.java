/*
 * Static helpers for the history list: they pick a date-bucket label for a view time, build row
 * titles and subtitles, and play a finished download when one matches a video id.
 * playDownloadedIfExists queries the download database and, on a matching row, hands the cursor to
 * playDownloadedFile. playDownloadedFile copies that row into a DownloadInfo and starts the player
 * activity with it. No method keeps state between calls.
 */
package com.zalnera.androidphone.ui.history;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.TimeUtil;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

public class HistoryHelper {
    public HistoryHelper() {
    }

    /**
     * Reads the cursor's current row, so the caller must have it positioned. If no file exists at
     * the "_data" path, only a toast is shown and no activity is started.
     */
    private static void playDownloadedFile(Cursor cursor, Context context)
    {
        DownloadInfo downloadInfo = new DownloadInfo();
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        if (!new File(path).exists())
            Toast.makeText(context, R.string.download_file_notexist, Toast.LENGTH_SHORT).show();
        else
        {
            downloadInfo.mFileName = path;
            downloadInfo.channelVid = cursor.getInt(cursor.getColumnIndexOrThrow("channel_vid"));
            downloadInfo.channelName = cursor.getString(cursor.getColumnIndexOrThrow("channel_name"));
            downloadInfo.videoId = cursor.getLong(cursor.getColumnIndexOrThrow("playlink_id"));
            downloadInfo.videoTitle = cursor.getString(cursor.getColumnIndexOrThrow("video_title"));
            downloadInfo.mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            downloadInfo.channelType = cursor.getString(cursor.getColumnIndexOrThrow("channel_type"));
            downloadInfo.channelVt = cursor.getString(cursor.getColumnIndexOrThrow("channel_vt"));
            Intent intent = new Intent(context, VideoPlayerFragmentActivity.class);
            // The player receives the whole download record through this extra, so putExtra must
            // accept DownloadInfo as a Parcelable or Serializable value.
            intent.putExtra("videoPlayer_DownloadInfo", downloadInfo);
            intent.putExtra("view_from", 9);
            context.startActivity(intent);
        }
    }

    /**
     * For a logged-in user the times are 100 ns ticks counted from 1601
     * (11644473600000 ms before 1970), so the day boundaries are converted first.
     */
    public static String getDateLabel(Context context, long time)
    {
        long startOfToday = TimeUtil.getStartOfToday();
        String label;
        // The time is tested against today's start, then yesterday's, then the week threshold, and
        // the first threshold it reaches picks the label. The login check is made again for each
        // threshold.
        if (time >= (AccountPreferences.getLogin(context) ? (startOfToday + 11644473600000L) * 10000L : startOfToday))
            label = context.getResources().getString(com.zalnera.vas.gamecenter.R.string.history_today);
        else
        {
            // 86400000 ms is one day. The week threshold subtracts a further 432000000 ms (five
            // days), so it lies six days before today's start. For example, a time 90000000 ms
            // before today's start misses yesterday but falls in the week bucket.
            long startOfYesterday = startOfToday - 86400000L;
            if (time >= (AccountPreferences.getLogin(context) ? (startOfYesterday + 11644473600000L) * 10000L : startOfYesterday))
                label = context.getResources().getString(com.zalnera.vas.gamecenter.R.string.history_yesterday);
            else if (time >= (AccountPreferences.getLogin(context)
                    ? (startOfYesterday - 432000000L + 11644473600000L) * 10000L : startOfYesterday - 432000000L))
                label = context.getResources().getString(com.zalnera.vas.gamecenter.R.string.history_week);
            else
                label = context.getResources().getString(com.zalnera.vas.gamecenter.R.string.history_earlier);
        }
        return label;
    }

    /**
     * Returns "" when the item, its channel or its video is missing.
     */
    public static String getVideoSubtitle(Context context, ChannelVideo channelVideo)
    {
        String str = "";
        if ((channelVideo != null) && (channelVideo.getChannelInfo() != null) && (channelVideo.getVideo() != null)) {
            ChannelInfo channelinfo = channelVideo.getChannelInfo(); /*频道*/
            Video video = channelVideo.getVideo(); /*视频*/
            String channelTitle = channelVideo.getChannelInfo().getTitle(); /*频道标题*/
            // For channel types "2" and "3", a video title that parses as an integer becomes an
            // episode line, so title "12" formats the string with 12. A non-numeric or null title
            // throws, is logged, and falls through to the plain-title rule below.
            if (("2".equals(channelinfo.getType())) || ("3".equals(channelinfo.getType())))
                try {
                    int episode = Integer.parseInt(video.getTitle());
                    return context.getString(R.string.recent_lastview_subvideo, episode);
                }
                catch (Exception exception) {
                    LogUtils.error(exception.toString());
                }
            // Otherwise the video title is used only if it differs from the channel title,
            // ignoring case, so a video named like its channel gets an empty subtitle.
            if ((video.getTitle() != null) && (!video.getTitle().equalsIgnoreCase(channelTitle)))
                str = video.getTitle();
        }
        return str;
    }

    /**
     * Returns "" for a null item or a null channel; otherwise returns the channel title as it is
     * stored.
     */
    public static String getChannelTitle(ChannelVideo channelVideo)
    {
        String str;
        if ((channelVideo == null) || (channelVideo.getChannelInfo() == null))
            str = "";
        else
            str = channelVideo.getChannelInfo().getTitle();

        return str;
    }

    /**
     * Prefers the video title over the record title unless it is empty or equal to it ignoring
     * case. The item must not be null, because its title is read first.
     */
    public static String getRecordTitle(FavoriteItem favoriteItem)
    {
        String str = favoriteItem.title;
        if ((!TextUtils.isEmpty(favoriteItem.videoTitle)) && (!favoriteItem.videoTitle.equalsIgnoreCase(str)))
            str = favoriteItem.videoTitle;

        return str;
    }

    /**
     * Returns true once a finished download for videoId has been handed to playback. Returns false
     * for an empty id, no match, or a query failure. The finally block closes the cursor on every
     * path, including the early return.
     */
    public static boolean playDownloadedIfExists(String videoId, Context context)
    {
        if (TextUtils.isEmpty(videoId))
            return false;
        Cursor cursor = null;
        try
        {
            String[] projection = { "*" };
            // The first three arguments fill the mimetype IN list and the last binds playlink_id;
            // rows with a null mimetype also pass the filter.
            String[] selectionArgs = { "video/mp4", "video/mp4-local", "video/virtual", videoId };
            // Results are grouped by playlink_id and ordered with the newest lastmod first.
            cursor = DownloadDbHelper.getInstance(context).query(projection, "control == '3' AND (mimetype is null OR mimetype in (?,?,?)  ) AND playlink_id =?", selectionArgs, "playlink_id", null, "lastmod DESC");
            if ((cursor != null) && (cursor.moveToFirst()))
                do
                {
                    long playlinkId = cursor.getLong(cursor.getColumnIndex("playlink_id"));
                    // playlink_id is read as a long and compared as decimal text, so 1234 matches
                    // "1234". The first match wins.
                    if (videoId.equals(playlinkId + ""))
                    {
                        // True is returned even when playDownloadedFile only shows the
                        // missing-file toast, so the caller treats that case as handled.
                        playDownloadedFile(cursor, context);
                        return true;
                    }
                }
                while (cursor.moveToNext());
        }
        catch (Exception e)
        {
            // Any exception, such as a column missing from the cursor, is only logged, and the
            // method falls through to return false.
            LogUtils.error("VideoHistoryAdapter cursor error");
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }
}
