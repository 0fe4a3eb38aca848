/*
 * Shows the folders and videos of a DMP device's content list, with play and download controls and
 * live download progress for each video. Each video row's DownloadInfo is looked up by the
 * device's udn and the item's objectId. When one exists, a DownloadProgressListener bound to the
 * row's holder is registered with DownloadManager under its id. Click listeners carry the holder,
 * the item and the DownloadInfo. Items are supplied only through setItems.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.androidphone.ui.ms.remote.RemoteDownloadingListAdapter;
import com.zalnera.dlna.DLNASdkDMSItemInfo;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class DmpVideoListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<DLNASdkDMSItemInfo> items;
    /**
     * Its udn keys every download lookup made for the rows.
     */
    DmcDevice renderDevice;
    Context context;

    public DmpVideoListAdapter(Context context, DmcDevice renderDevice) {
        this.context = context;
        this.renderDevice = renderDevice;
        inflater = LayoutInflater.from(context);
    }

    /**
     * downloadInfo is null when the item has no download yet.
     */
    private View.OnClickListener createDownloadClickListener(final VideoViewHolder holder,
            final DLNASdkDMSItemInfo video, final DownloadInfo downloadInfo) {
        return new DownloadClickListener(this, downloadInfo, holder, video);
    }

    private IDownloadListener createDownloadListener(final VideoViewHolder holder) {
        return new DownloadProgressListener(this, holder);
    }

    /**
     * Replaces the list without notifying, so rows change only once notifyDataSetChanged runs.
     */
    public void setItems(ArrayList<DLNASdkDMSItemInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached with it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        VideoViewHolder holder;
        // Only new rows inflate and look up views; recycled rows take the holder back from the
        // tag.
        if (convertView == null) {
            holder = new VideoViewHolder(this);
            convertView = inflater.inflate(R.layout.dmp_browser_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.dmp_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.dmp_img);
            holder.sizeText = (TextView) convertView.findViewById(R.id.dmp_size);
            holder.playView = convertView.findViewById(R.id.dmp_play);
            holder.downloadButton = (Button) convertView.findViewById(R.id.dmp_download);
            holder.speedText = (TextView) convertView.findViewById(R.id.dmp_speed);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.dmp_progress);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        DLNASdkDMSItemInfo video = (DLNASdkDMSItemInfo) getItem(position);
        holder.nameText.setText(video.titleName);
        // Directories get the folder icon with 10-pixel padding and hide size, play, download,
        // speed and progress. Each view set here is also set in the other branch, so a recycled
        // row never keeps the previous item's state.
        if (video.isDirectory) {
            holder.icon.setImageResource(R.drawable.dmp_folder);
            holder.icon.setPadding(10, 10, 10, 10);
            holder.sizeText.setVisibility(View.GONE);
            holder.playView.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);

        } else {
            holder.icon.setImageResource(R.drawable.dmp_video_icon);
            holder.icon.setPadding(0, 0, 0, 0);
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.playView.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            // A new play listener on each bind ties the button to the item this row shows now.
            holder.playView.setOnClickListener(new PlayClickListener(this, video));
            DownloadInfo downloadInfo = DownloadHelper.getDMPDownloadInfo(context,
                    renderDevice.udn, video.objectId);
            // These are the defaults for an item with no download: an enabled button with the
            // download label, and speed and progress hidden at 0. They are set before the
            // DownloadInfo check, so recycled rows start clean.
            holder.downloadButton.setEnabled(true);
            holder.downloadButton.setText(R.string.detail_download);
            holder.downloadButton.setOnClickListener(createDownloadClickListener(holder, video, downloadInfo));

            holder.sizeText.setText(context.getString(R.string.download_size,
                    Formatter.formatFileSize(context, video.fileSize)));
            holder.speedText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
            if (null != downloadInfo) {
                // Registering under this download id sends progress updates to the holder that now
                // shows the item.
                DownloadManager.getInstance(context).setDownloadListener(downloadInfo.mId,
                        createDownloadListener(holder));
                // The button text follows the control state. A finished download disables the
                // button and leaves progress hidden.
                holder.downloadButton.setText(RemoteDownloadingListAdapter.getStatusText(downloadInfo.mControl));
                if (downloadInfo.mControl == DownloadInfo.CONTROL_FINISH) {
                    holder.downloadButton.setEnabled(false);
                } else {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The percent is computed only with a known total, which avoids division by
                    // zero. For example, 300 of 1200 bytes gives 25.
                    if (downloadInfo.mTotalBytes > 0) {
                        int progress = (int) (downloadInfo.mCurrentBytes * 100 / downloadInfo.mTotalBytes);
                        holder.progressBar.setProgress(progress);
                    }
                    // Speed is shown only while running, as a formatted size followed by "/s".
                    if (downloadInfo.mControl == DownloadInfo.CONTROL_RUN) {
                        holder.speedText.setVisibility(View.VISIBLE);
                        holder.speedText.setText(Formatter.formatFileSize(context, downloadInfo.mSpeedBytes)
                                + "/s");
                    }
                }
            }
        }
        return convertView;
    }
}
