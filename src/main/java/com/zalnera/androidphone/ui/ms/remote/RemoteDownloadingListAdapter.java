/*
 * Renders the remote device's unfinished downloads as rows with an image, title, status icon and
 * text, a progress bar with percentage, size and, for running downloads, speed. Status comes from
 * each row's control code through getStatusText and getStatusIcon. The activity fills it with
 * setItems and toggles editMode through setEditing. Rows are recycled through
 * DownloadingViewHolder, so getView resets every view before filling it.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class RemoteDownloadingListAdapter extends BaseAdapter {
    private ArrayList<DownloadInfo> items;
    private Context context;
    private LayoutInflater inflater;
    private boolean editMode = false;

    public RemoteDownloadingListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Maps a control code to a status string resource: 1 start, 0 wait, 6 pausing, 2 pause, 4
     * error, 3 finish; any other code gives 0.
     */
    public static int getStatusText(int control) {
        int resId = 0;
        if (control == 1) {
            resId = R.string.download_status_start;
        } else if (control == 0) {
            resId = R.string.download_status_wait;
        } else if (control == 6) {
            resId = R.string.download_status_pausing;
        } else if (control == 2) {
            resId = R.string.download_status_pause;
        } else if (control == 4) {
            resId = R.string.download_status_error;
        } else if (control == 3) {
            resId = R.string.download_status_finish;
        }
        return resId;
    }

    /**
     * Unlike the text, the icon falls back to the wait drawable: 2 and 4 share the pause icon, and
     * 3, 6 or any unknown code show wait.
     */
    private int getStatusIcon(int control) {
        int resId = R.drawable.download_wait;
        if (control == 1) {
            resId = R.drawable.download_run;
        } else if (control == 0) {
            resId = R.drawable.download_wait;
        } else if (control == 2) {
            resId = R.drawable.download_pause;
        } else if (control == 4) {
            resId = R.drawable.download_pause;
        }
        return resId;
    }

    /**
     * Stores the given list itself rather than a copy and redraws at once.
     */
    public void setItems(ArrayList<DownloadInfo> lists) {
        this.items = lists;
        this.notifyDataSetChanged();
    }

    /**
     * Needs a later notifyDataSetChanged, which setEditing supplies.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;

    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadingViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.downloading_list_item, null);
            holder = new DownloadingViewHolder();
            holder.folderIcon = (AsyncImageView)convertView
                    .findViewById(R.id.download_icon_folder);
            holder.icon = (AsyncImageView)convertView.findViewById(R.id.download_icon);
            holder.slotIcon = (AsyncImageView)convertView.findViewById(R.id.download_slot);
            holder.appIcon = (AsyncImageView)convertView.findViewById(R.id.download_app_icon);
            holder.title = (TextView)convertView.findViewById(R.id.download_title);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.download_progress);
            holder.progressText = (TextView)convertView.findViewById(R.id.download_progress_text);
            holder.controlImage = (ImageView)convertView.findViewById(R.id.download_control_img);
            holder.controlText = (TextView)convertView.findViewById(R.id.download_control_text);
            holder.sizeText = (TextView)convertView.findViewById(R.id.download_size);
            holder.speedText = (TextView)convertView.findViewById(R.id.download_speed);
            convertView.setTag(holder);
        } else {
            holder = (DownloadingViewHolder)convertView.getTag();
        }
        // The list only asks for positions below getCount, so items is non-null here.
        DownloadInfo info = items.get(position);
        // 恢复状态
        holder.appIcon.setVisibility(View.GONE);
        // Each view is reset so a recycled row shows nothing of the row it last held; unlike the
        // finished list, the control icon, progress and text views are always visible here.
        holder.icon.setVisibility(View.GONE);
        holder.slotIcon.setVisibility(View.GONE);
        holder.folderIcon.setVisibility(View.GONE);
        holder.icon.setImageBitmap(null);
        holder.slotIcon.setImageBitmap(null);
        holder.folderIcon.setImageBitmap(null);
        holder.appIcon.setImageBitmap(null);
        holder.title.setText("");
        holder.title.setMaxLines(2);
        holder.controlImage.setImageResource(R.drawable.download_delete);
        holder.controlText.setText("");
        holder.progressBar.setProgress(0);
        holder.progressText.setText("");
        holder.sizeText.setText("");
        holder.speedText.setText("");
        holder.controlImage.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.speedText.setVisibility(View.VISIBLE);
        // 显示截图
        String imgUrl = info.channelImgurl;
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageUrl(imgUrl, R.drawable.default_img);
        // 显示剧集名称
        String title = info.mTitle;
        holder.title.setText(title);
        // 显示进度
        long totalBytes = info.mTotalBytes;
        long currentBytes = info.mCurrentBytes;
        long speed = info.mSpeedBytes;
        int control = info.mControl;
        // Set for every row so the icon reflects status even when edit mode later swaps it.
        holder.controlImage.setImageResource(getStatusIcon(control));
        holder.controlText.setText(getStatusText(control));

        // Speed is shown only for running downloads (code 1) as a formatted size followed by "/s",
        // e.g. a megabyte-sized figure per second; other rows keep the blank text from the reset.
        if (control == 1) {
            String speedStr = new StringBuilder()
                    .append(Formatter.formatFileSize(context, speed)).append("/s").toString();
            holder.speedText.setText(speedStr);
        }

        ProgressBar progressBar = holder.progressBar;
        progressBar.setIndeterminate(false);
        progressBar.setProgress(0);
        StringBuffer sizeTextBuilder = new StringBuffer();
        // Progress is whole percent computed in long arithmetic, so large files do not overflow
        // int: 250,000 of 1,000,000 bytes gives 25 and "25%". A total of 0 or less skips the
        // division and leaves the bar at 0 with blank size and percent text.
        if (totalBytes > 0) {
            int progress = (int)(currentBytes * 100 / totalBytes);
            sizeTextBuilder.append(Formatter.formatFileSize(context, currentBytes)).append("/")
                    .append(Formatter.formatFileSize(context, totalBytes));
            holder.sizeText.setText(sizeTextBuilder.toString());
            progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
            holder.progressText.setText(new StringBuilder().append(progress).append("%").toString());
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(0);
        }
        // In edit mode the delete icon replaces the status icon, while the status text stays.
        if (editMode) { // 删除模式显示
            holder.controlImage.setVisibility(View.VISIBLE);
            holder.controlImage.setImageResource(R.drawable.download_delete);
        }
        return convertView;
    }
}
