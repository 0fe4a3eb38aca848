/*
 * List adapter that packs a list of SiteInfo two per row. Row n shows sites 2n and 2n+1, each with
 * an image loaded from its url and its name. Views are recycled through a SiteItemHolder stored in
 * the view's tag.
 */
package com.zalnera.androidphone.ui.browser;

import android.content.Context;
import android.ppmedia.util.LogUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.site.SiteInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

class SiteListAdapter extends BaseAdapter {

    final BrowserSearchActivity activity;

    private Context context;

    private List<SiteInfo> items;

    public SiteListAdapter(BrowserSearchActivity activity, Context context, List list) {
        this.activity = activity;
        this.context = context;
        items = list;
    }

    /**
     * For example, 5 sites give 5/2 + 5%2 = 2 + 1 = 3 rows, so an odd count rounds up.
     */
    @Override
    public int getCount() {
        // two sites are shown per row
        return items == null ? 0 : (items.size() / 2 + items.size() % 2);
    }

    @Override
    public Object getItem(int position) {
        Object ret = null;
        try {
            // Indexes the site list directly by the given position. An out-of-range position
            // returns null after logging.
            ret = items.get(position);
        } catch (Exception e) {
            LogUtils.error("browser item " + e);
        }
        return ret;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SiteItemHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.browser_site_list_item, null);
            holder = new SiteItemHolder(activity);
            holder.image = (AsyncImageView) view.findViewById(R.id.img);
            holder.title = (TextView) view.findViewById(R.id.text);
            holder.secondImage = (AsyncImageView) view.findViewById(R.id.img1);
            holder.secondTitle = (TextView) view.findViewById(R.id.text1);
            holder.layout = view.findViewById(R.id.layout);
            view.setTag(holder);
        } else {
            holder = (SiteItemHolder) view.getTag();
        }
        try {
            // Row 2, for example, covers sites 4 and 5.
            int first = position * 2;
            SiteInfo site = items.get(first);
            holder.image.setImageUrl(site.imageUrl);
            holder.title.setText(site.name);
            // With 5 sites, row 2 starts at 4, and 4 + 1 is not below 5, so its second slot is
            // hidden.
            if (first + 1 < items.size()) {
                SiteInfo secondSite = items.get(first + 1);
                holder.secondImage.setImageUrl(secondSite.imageUrl);
                holder.secondTitle.setText(secondSite.name);
                holder.layout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the hidden slot's space in the row's layout.
                holder.layout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            LogUtils.error("get browser site view " + e);
        }
        return view;
    }
}
