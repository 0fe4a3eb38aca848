/*
 * Supplies image pages for an endlessly repeating cover carousel. A non-empty list reports
 * Integer.MAX_VALUE items and maps each position back onto the list with a modulo. Each view
 * stores its item's link as its tag for click handling.
 */
package com.zalnera.androidphone.ui.live;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.VipCoverItem;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class LiveCoverAdapter extends BaseAdapter {
    private ArrayList<VipCoverItem> items;
    private Context context;

    @Override
    public int getCount() {
        // The huge count lets the carousel scroll in either direction for as long as it likes.
        return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Wraps positions around the list. Example: with 3 items, position 7 maps to index 1.
        return items != null && !items.isEmpty() ? items.get(position % items.size()) : null;
    }

    @Override
    public long getItemId(int position) {
        // The raw position is returned, so ids stay unique even though items repeat.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // context must be an Activity for this cast to work.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.recommend_cover_item, null);
        }
        VipCoverItem item = (VipCoverItem) getItem(position);
        AsyncImageView image = (AsyncImageView) convertView.findViewById(R.id.recommend_image);
        if (item != null) {
            image.setImageUrl(item.getImageUrl());
            // Rows with no item keep the image and tag of the recycled view.
            convertView.setTag(item.getLink());
        }
        return convertView;
    }

}
