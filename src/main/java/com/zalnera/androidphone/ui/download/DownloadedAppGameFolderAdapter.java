/*
 * Binds cursor rows of downloaded apps or games to rows that show an icon, a title, a selection
 * checkbox and an install-or-open button. newView caches the child views in a
 * DownloadedFolderViewHolder tag that bindView reads back. When hosted by DownloadFolderActivity,
 * getCount reports one row more than the cursor has. getView and getDropDownView catch the failure
 * for that extra position and bind a view with a null cursor, while getItem and getItemId return
 * null and 0 for it. Checked state lives in checkedItems, keyed by row _id, so it survives view
 * recycling.
 */
package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;

/**
 * 下载目录adapter
 *
 */
public class DownloadedAppGameFolderAdapter extends ResourceCursorAdapter {

    private Context context;


    // 是否是选择模式
    private boolean checkMode;

    /**
     * ID as key, Hashmap as value
     */
    public HashMap<Long, HashMap<String, Object>> checkedItems = new HashMap<Long, HashMap<String, Object>>();

    private final int titleColumn;
    private final int totalBytesColumn;
    private final int appIconColumn;
    private final int appPackageColumn;
    private final int channelNameColumn;
        private final int videoTitleColumn;

    private final int blankColumn;

    /**
     * Each listed column must exist in the cursor, or getColumnIndexOrThrow fails the
     * construction.
     */
    public DownloadedAppGameFolderAdapter(Context context, Cursor c) {
        super(context, R.layout.downloaded_app_game_item, c);

        this.context = context;

        titleColumn = c.getColumnIndexOrThrow("title");
        totalBytesColumn = c.getColumnIndexOrThrow("total_bytes");
        blankColumn = c.getColumnIndexOrThrow("_id");
        channelNameColumn = c.getColumnIndexOrThrow("channel_name");
        videoTitleColumn =c.getColumnIndexOrThrow("video_title");
        appIconColumn = c.getColumnIndexOrThrow("app_icon");
        appPackageColumn = c.getColumnIndexOrThrow("app_package");
    }

    /**
     * notifyDataSetChanged rebinds the visible rows so checkboxes and buttons switch at once.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The extra last row (getCount) has no cursor: it stays a blank row.
        view.setVisibility(cursor == null ? View.INVISIBLE : View.VISIBLE);
        if (cursor == null) {
            return;
        }
        DownloadedFolderViewHolder viewHolder = (DownloadedFolderViewHolder) view.getTag();

        // In check mode the action button is disabled and its text dimmed to a translucent grey;
        // otherwise it is enabled with opaque white text.
        if (checkMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.button.setEnabled(false);
            viewHolder.button.setTextColor(0x99646464);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.button.setEnabled(true);
            viewHolder.button.setTextColor(0xFFFFFFFF);
        }
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire the listener bound for a previous row.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // A row shows as checked when its _id has an entry in checkedItems.
        HashMap<String, Object> item = checkedItems.get(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        viewHolder.checkBox.setChecked(null != item);

        viewHolder.thumbnail.setVisibility(View.VISIBLE);
        viewHolder.thumbnail.setImageUrl(cursor.getString(appIconColumn), R.drawable.icon);

        String text = null;

        if (TextUtils.isEmpty(text)) {
            text = cursor.getString(titleColumn);
        }
        viewHolder.title.setText(text);

        viewHolder.checkBox.setOnCheckedChangeListener(new DownloadedCheckChangeListener(this, cursor));
        boolean isInstalled = false;
        try {
            // getPackageInfo throws when the package is not installed; any exception leaves
            // isInstalled false, so the button offers install.
            context.getPackageManager().getPackageInfo(cursor.getString(appPackageColumn), 0);
            isInstalled =true;
        } catch (Exception e){
            isInstalled =false;
        }

        if (isInstalled){
            viewHolder.button.setText(R.string.download_open);
        } else {

            viewHolder.button.setText(R.string.download_install);

        }

    }

    @Override
    public int getCount() {

        // Example: a 4-row cursor reports 5 inside DownloadFolderActivity and 4 anywhere else.
        int i = super.getCount();
        if (context instanceof DownloadFolderActivity) {
            i++;
        }
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = null;
        try {
            v = super.getDropDownView(position, convertView, parent);
        } catch (Exception e) {
            if (convertView == null)
                convertView = newDropDownView(context, null, parent);
            bindView(convertView, context, null);
            v = convertView;
        }
        return v;
    }

    @Override
    public Object getItem(int position) {

        try {
            return super.getItem(position);
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            id = super.getItemId(position);
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        try {
            // For the extra position the cursor cannot move there and super throws; the catch
            // reuses convertView or inflates a new view, then binds it with a null cursor.
            v = super.getView(position, convertView, parent);
        } catch (Exception e) {
            if (convertView == null)
                convertView = newView(context, null, parent);
            bindView(convertView, context, null);
            v = convertView;
        }
        return v;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The cursor can be null here for the extra row; the inflated layout does not depend on
        // it.
        View v = super.newView(context, cursor, parent);
        DownloadedFolderViewHolder holder = new DownloadedFolderViewHolder();
        holder.thumbnail = (AsyncImageView) v.findViewById(R.id.download_icon);
        holder.title = (TextView) v.findViewById(R.id.app_name);
        holder.checkBox = (CheckBox) v.findViewById(R.id.delete_check);
        holder.button = (Button) v.findViewById(R.id.app_open_button);

        v.setTag(holder);
        return v;
    }


}
