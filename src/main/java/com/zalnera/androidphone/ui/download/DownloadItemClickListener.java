/*
 * Turns a tap on a download-list row into an action, reading the row from the cursor given at
 * construction. The constructor resolves column indexes once, so that cursor must carry every
 * named column except video_count, which falls back to -1. onItemClick moves the cursor to the
 * tapped position. It then either reports the row to the edit and selection callbacks, opens a
 * DownloadFolderActivity for multi-video entries, or calls openDownloadItem. openDownloadItem
 * installs an APK, reports a missing file, or builds a DownloadInfo for openDownloadInfo to play
 * with the local player or through the render-list popup.
 */
package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

/**
 * 点击关于Item的处理业务
 */
public class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 是否为编辑模式
     */
    private boolean editMode;

    /**
     * Index column Constants
     */
    private final int appPackageColumn;
    /**
     * page current cursor
     */
    private Cursor cursor;

    private Context context;

    /**
     * 控制类型
     */
    private final int controlColumn;
    /**
     * Index of _id, used as the download id when an APK row is installed.
     */
    private final int blankColumn;
    private final int dataColumn;
    /**
     * 视频个数列，不存在时为-1
     */
    private int videoCountColumn;
    private final int channelVidColumn;
    /**
     * 专辑名
     */
    private final int channelNameColumn;
    /**
     * 安装包Mime
     */
    private final int mimeTypeColumn;

    public boolean selectable = false;

    /**
     * When set, openDownloadInfo sends playback through this popup instead of starting the local
     * player.
     */
    public DMCRenderListPopup renderListPopup;

    private SelectionCallback selectionListener;

    private MissingFileCallback missingFileCallback;

    /**
     * 编辑模式回调
     */
    private EditCallback editCallback;

    /**
     * When true, onItemClick never opens a folder, so multi-video rows go straight to
     * openDownloadItem.
     */
    private boolean folderDisabled = false;

    public DownloadItemClickListener(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        // getColumnIndexOrThrow throws IllegalArgumentException for an absent column, so
        // construction fails unless the cursor has each of these columns.
        controlColumn = this.cursor.getColumnIndexOrThrow("control");
        blankColumn = this.cursor.getColumnIndexOrThrow("_id");
        dataColumn = this.cursor.getColumnIndexOrThrow("_data");
        try {
            // video_count is optional; the -1 fallback later makes onItemClick treat every row as
            // a single item.
            videoCountColumn = this.cursor.getColumnIndexOrThrow("video_count");
        } catch (Exception e) {
            LogUtils.info("");
            videoCountColumn = -1;
        }
        channelVidColumn = this.cursor.getColumnIndexOrThrow("channel_vid");
        channelNameColumn = this.cursor.getColumnIndexOrThrow("channel_name");
        mimeTypeColumn = this.cursor.getColumnIndexOrThrow("mimetype");
        appPackageColumn = this.cursor.getColumnIndexOrThrow("app_package");
    }

    /**
     * Start Video Player
     *
     * @param downloadInfo download information
     */
    final void startVideoPlayer(DownloadInfo downloadInfo) {
        Intent intent = new Intent(context, VideoPlayerFragmentActivity.class);
        intent.putExtra("videoPlayer_DownloadInfo", downloadInfo);
        // The same view_from value 9 is passed to the render list in openDownloadInfo.
        intent.putExtra("view_from", 9);
        context.startActivity(intent);
    }

    /**
     * open updateAdapter download item
     *
     * @param context context
     * @param cursor  cursor
     */
    public void openDownloadItem(Context context, Cursor cursor) {
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        String file = cursor.getString(dataColumn);
        // The MIME type and _id come from the listener's own cursor, while the path and metadata
        // come from the argument; onItemClick passes this.cursor, so both describe the tapped row.
        if ("application/vnd.android.package-archive"
                .equalsIgnoreCase(this.cursor.getString(mimeTypeColumn))) {

            int blank = this.cursor.getInt(blankColumn);
            // APK rows are handed to the download manager by row id without checking the file on
            // disk.
            DownloadTaskManager.installApk(context, blank, "");
        } else {
            // Non-APK rows need the file at _data to exist; a missing file goes to
            // missingFileCallback if one is set, otherwise to a short toast.
            if (!new File(file).exists()) {
                if (missingFileCallback != null) {
                    missingFileCallback.onFileMissing(dataColumn);
                } else {
                    Toast.makeText(context, R.string.download_file_notexist, Toast.LENGTH_SHORT).show();
                }
            } else {
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.mFileName = file;
                // These lookups run on each open, so playlink_id, video_title, title and
                // channel_type must also be in the cursor even though the constructor does not
                // resolve them.
                downloadInfo.channelVid = cursor.getInt(cursor.getColumnIndexOrThrow("channel_vid"));
                downloadInfo.channelName = cursor.getString(cursor.getColumnIndexOrThrow("channel_name"));
                downloadInfo.videoId = cursor.getLong(cursor.getColumnIndexOrThrow("playlink_id"));
                downloadInfo.videoTitle = cursor.getString(cursor.getColumnIndexOrThrow("video_title"));
                downloadInfo.mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                downloadInfo.channelType = cursor.getString(cursor.getColumnIndexOrThrow("channel_type"));
                downloadInfo.channelVt = cursor.getString(cursor.getColumnIndexOrThrow("channel_vt"));

                openDownloadInfo(downloadInfo);
            }
        }
    }

    public void openDownloadInfo(DownloadInfo downloadInfo) {
        if (renderListPopup == null) {
            startVideoPlayer(downloadInfo);
        } else {
            // This listener and the same DownloadInfo are handed to ItemPlayCallback along with
            // the list of renderers.
            renderListPopup.showRenderList(downloadInfo, 9, new ItemPlayCallback(this, downloadInfo));
        }
    }

    /**
     * 设置是否为编辑模式
     *
     * @param editMode boolean true if edit mode,false not edit mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        Cursor cursor = this.cursor;
        cursor.getCount();
        // The shared cursor must sit on the tapped row before any column is read, both here and
        // inside openDownloadItem.
        cursor.moveToPosition(position);
        if (editMode) {

            // edit mode
            if (editCallback != null) {
                editCallback.onEdit(cursor);
            }

            // select items listener
            if (selectionListener != null) {
                selectionListener.onSelect(position);
            }
        } else {
            // non-edit mode，click download item, open download item
            int control = cursor.getInt(controlColumn);
            cursor.getString(mimeTypeColumn);
            cursor.getString(dataColumn);

            int videoCount = -1;
            if (videoCountColumn >= 0)
                videoCount = cursor.getInt(videoCountColumn);

            String showType = cursor.getString(cursor.getColumnIndexOrThrow("channel_vt"));
            // Example: video_count 3 opens a folder; 1 opens a folder only when channel_vt is "21"
            // or "22"; 0, or 1 with another channel_vt, or -1 from a missing column, falls through
            // to openDownloadItem.
            if (!folderDisabled && (videoCount > 1 || videoCount == 1 && ("21".equals(showType) || "22".equals(showType)))) {
                String type = "";
                // Appending to an empty string turns a null channel_type into the text "null"
                // instead of passing null.
                type += cursor.getString(cursor.getColumnIndexOrThrow("channel_type"));

                int channelId = cursor.getInt(channelVidColumn);
                String title = cursor.getString(channelNameColumn);

                // Both branches launch the same folder screen; the control extra is 3 when the
                // row's control is 3 and 1 for any other value.
                if (control == 3) {
                    Intent i = new Intent(context, DownloadFolderActivity.class);
                    i.putExtra("extra_channle_type", type);
                    i.putExtra("channle_id", channelId);
                    i.putExtra("control", 3);
                    i.putExtra("title", title);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, DownloadFolderActivity.class);
                    i.putExtra("extra_channle_type", type);
                    i.putExtra("channle_id", channelId);
                    i.putExtra("control", 1);
                    i.putExtra("title", title);
                    context.startActivity(i);
                }
            } else {

                openDownloadItem(context, cursor);
            }
        }
    }
}
