/*
 * Renders the remote device's finished downloads as rows with an image, title and size, plus a
 * delete icon in edit mode. The activity fills it through setItems from the handler and toggles
 * editMode through setEditing; getView recycles rows through DownloadedViewHolder.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class RemoteDownloadedListAdapter extends BaseAdapter {
    /**
     * Null until the first setItems; getCount then reports 0 and getItem null.
     */
    private ArrayList<DownloadInfo> items;
    private Context context;
    private LayoutInflater inflater;
    private boolean editMode = false;

    public RemoteDownloadedListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(ArrayList<DownloadInfo> lists) {
        // Stores the given list itself rather than a copy and redraws the list at once.
        this.items = lists;
        this.notifyDataSetChanged();
    }

    /**
     * Does not redraw; setEditing calls notifyDataSetChanged right after.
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
        DownloadedViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.downloaded_list_item, null);
            holder = new DownloadedViewHolder();
            holder.folderIcon = (AsyncImageView)convertView
                    .findViewById(R.id.download_icon_folder);
            holder.icon = (AsyncImageView)convertView.findViewById(R.id.download_icon);
            holder.slotIcon = (AsyncImageView)convertView.findViewById(R.id.download_slot);
            holder.appIcon = (AsyncImageView)convertView.findViewById(R.id.download_app_icon);
            holder.title = (TextView)convertView.findViewById(R.id.download_title);
            holder.markView = convertView.findViewById(R.id.download_mark);
            holder.ratingBar = (RatingBar)convertView.findViewById(R.id.rating);
            holder.durationView = convertView.findViewById(R.id.download_duration);
            holder.durationText = (TextView)convertView.findViewById(R.id.duration);
            holder.sizeText = (TextView)convertView.findViewById(R.id.download_size);
            holder.controlImage = (ImageView)convertView.findViewById(R.id.download_control_img);
            holder.controlText = (TextView)convertView.findViewById(R.id.download_control_text);
            convertView.setTag(holder);
        } else {
            holder = (DownloadedViewHolder)convertView.getTag();
        }
        // The list only asks for positions below getCount, so items is non-null here.
        DownloadInfo info = items.get(position);
        // 下载中和下载完成共有的元素
        holder.appIcon.setVisibility(View.GONE);
        // Every view is reset first because a recycled row still carries the last row's icons,
        // text and visibility.
        holder.icon.setVisibility(View.GONE);
        holder.slotIcon.setVisibility(View.GONE);
        holder.folderIcon.setVisibility(View.GONE);
        holder.icon.setImageBitmap(null);
        holder.slotIcon.setImageBitmap(null);
        holder.folderIcon.setImageBitmap(null);
        holder.appIcon.setImageBitmap(null);
        holder.title.setText("");
        holder.title.setMaxLines(2);
        holder.markView.setVisibility(View.GONE);
        holder.durationView.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same in and
        // out of edit mode.
        holder.controlImage.setVisibility(View.INVISIBLE);
        holder.controlText.setText("");

        holder.icon.setVisibility(View.VISIBLE);
        String imgUrl = info.channelImgurl;
        holder.icon.setImageUrl(imgUrl, R.drawable.default_img);
        // 剧集名称
        String title = info.mTitle;
        holder.title.setText(title);
        // 文件大小
        holder.sizeText.setVisibility(View.VISIBLE);
        // Formatted by the platform file-size formatter, e.g. 2,500,000 bytes becomes a megabyte
        // figure such as "2.50 MB", with the unit base set by the Android version.
        long totalBytes = info.mTotalBytes;
        holder.sizeText.setText(context.getString(R.string.download_size,
                Formatter.formatFileSize(context, totalBytes)));
        // 删除模式显示
        if (editMode) {
            holder.controlImage.setImageResource(R.drawable.download_delete);
            holder.controlImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
