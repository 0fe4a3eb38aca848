/*
 * Adapts the activity's favoriteList for a list view, reading the list on every call so rows
 * reflect whatever the activity currently holds. getView inflates or reuses a row and fills its
 * title, description, actor line, corner badge and image. It shows the delete control only while
 * the selection manager is editing. getCount also turns the activity's edit option on or off
 * depending on whether there are items.
 */
package com.zalnera.androidphone.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.Aggregates;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

class FavoriteListAdapter extends BaseAdapter {

    final MyFavoriteActivity activity;
    
    FavoriteListAdapter(MyFavoriteActivity _activity) {
        activity = _activity;
    }

    /**
     * Returns an empty string when no rule matches; the catalog fallback at the end applies only
     * when the type rules produced nothing.
     */
    public String getItemDescription(FavoriteItem item) {

        final Context resources = activity;
        String desc = "";
        int type = ParseUtil.parseInt(item.type);
        if ( type == 1 || type == 75099 || type == 2 || type ==  3) {
            // Within this type group, only items with videoType 21 get an update line; updateType
            // "3" or "4" picks one of two string templates filled with a non-empty updateInfo.
            if (21 == item.videoType) {
                if ("3".equals(item.updateType) && item.updateInfo != null
                        && item.updateInfo.length() > 0) {
                    desc = resources
                            .getString(R.string.category_cover_quan, item.updateInfo);
                } else if ("4".equals(item.updateType) && item.updateInfo != null
                        && item.updateInfo.length() > 0) {
                    desc = resources.getString(
                            R.string.category_cover_jishu, item.updateInfo);
                }
            }
        } else if (type == 4 || type == 210784) {
            // For this type group, updateInfo is shown as is unless it starts with eight digits.
            // For example, "12345678abc" becomes "1234-56-78" wrapped in fixed text, and any
            // characters after the eighth digit are dropped.
            String serial = item.updateInfo;
            if (!TextUtils.isEmpty(serial)) {
                // String.matches must cover the whole string, so the trailing ".*" lets any tail
                // follow the eight digits.
                if (serial.matches("[0-9]{8}.*")) {
                    desc = "更新至" + String.format("%s-%s-%s期",
                            serial.substring(0, 4),
                            serial.substring(4, 6), serial.substring(6, 8));
                } else {
                    desc = item.updateInfo;
                }
            }
        }
        // 如果没有类型信息， 需要附加类型字段
        if (desc.length() == 0 && item.catalog != null && item.catalog.length() > 0) {
            desc = resources.getString(R.string.channel_detail_type) + item.catalog;
        }
        return desc;
    }

    /**
     * The list view calls this often, so setEditEnabled runs on every call; when Aggregates
     * reports the list as null or empty, it returns 0 and disables editing.
     */
    public int getCount() {
        int count = 0;
        if (!Aggregates.isNullOrEmpty(activity.favoriteList)) {
            activity.setEditEnabled(true);
            count = activity.favoriteList.size();
        } else {
            activity.setEditEnabled(false);
        }
        return count;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * There is no bounds check here; position must lie within the size getCount last reported.
     */
    public Object getItem(int position) {

        return activity.favoriteList.get(position);
    }

    public long getItemId(int position) {

        // The position doubles as the id, so an item's id changes when items before it are
        // removed.
        return position;
    }

    public View getView(int position, View convertview, ViewGroup parent) {

        final FavoriteItem item = activity.favoriteList.get(position);

        final FavoriteViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder kept in its tag
        // spares the findViewById lookups on reuse.
        if (convertview == null) {
            convertview = activity.inflater.inflate(
                    R.layout.favorite_list_item, null);
            holder = new FavoriteViewHolder(this);
            holder.image = (AsyncImageView) convertview
                    .findViewById(R.id.favorite_item_icon);
            holder.title = (TextView) convertview
                    .findViewById(R.id.favorite_item_title);
            holder.deleteButton = convertview
                    .findViewById(R.id.favorite_item_delete);
            holder.descText = (TextView) convertview
                    .findViewById(R.id.favorite_list_item_desc);
            holder.actionText = (TextView) convertview
                    .findViewById(R.id.favorite_list_item_act);
            holder.hintIcon = (ImageView) convertview
                    .findViewById(R.id.favorite_item_hint);
            convertview.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertview.getTag();
        }

        String actText = "";
        String desc = getItemDescription(item);

        // 角标
        if ((item.flags & 8) != 0) {
            holder.hintIcon.setImageResource(R.drawable.corner_pay);
            holder.hintIcon.setVisibility(View.VISIBLE);
        } else if ((item.flags & 4) != 0) {
            holder.hintIcon.setImageResource(R.drawable.corner_vip);
            holder.hintIcon.setVisibility(View.VISIBLE);
        } else {
            holder.hintIcon.setVisibility(View.GONE);
        }

        // The actor line appears only when actors has more than one character; otherwise actText
        // stays empty and overwrites any text from a recycled row.
        if (item.actors != null && item.actors.length() > 1) {
            actText = activity.getString(R.string.favorite_item_acts)
                    + item.actors;
        }

        holder.descText.setText(desc);

        // Both branches set a colour, so a reused row never keeps the previous item's highlight.
        if (item.highlight == 1) {
            holder.descText.setTextColor(activity
                    .getResources().getColor(R.color.red));
        } else {
            holder.descText.setTextColor(activity
                    .getResources().getColor(R.color.favorite_text_normal));
        }

        holder.actionText.setText(actText);
        holder.title.setText(item.title);

        if (activity.selectionManager
                .isEditing()) {
            activity.selectionManager.setItemBackground(
                            holder.deleteButton, position);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Because the delete control is not clickable, it does not take clicks itself.
        holder.deleteButton.setClickable(false);
        holder.image.setImageUrl(item.imageUrl,
                R.drawable.default_image_vertical);

        return convertview;
    }
}
