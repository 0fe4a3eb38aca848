/*
 * Serves titbit clips to a two-column grid, showing a number of cells held in count rather than
 * the full list size. The constructor caps count at 4, updateCount raises it to at most 12, and
 * onRefresh exposes the whole list. Every notifyDataSetChanged also calls the RefreshCallback, so
 * the owner can react to each change in count; that listener must be non-null.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.TitbitItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.utils.ImageUrlResolver;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class DetailTitbitAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The constructor replaces this list with its argument, which may be null; count then stays 0.
     */
    private List<TitbitItem> items = new ArrayList<TitbitItem>();
    private LayoutInflater inflater;
    /**
     * Number of cells shown, set independently of the list; every setter keeps it at or below the
     * list size.
     */
    private int count;
    private RefreshCallback listener;

    public DetailTitbitAdapter(Context context, List<TitbitItem> items, RefreshCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        if(items != null) {
            // Starts with at most 4 cells: 10 items give 4, and 3 items give 3.
            if(items.size() > 4) {
                count = 4;
            } else {
                count = items.size();
            }
        }
        
        inflater = LayoutInflater.from(context);
    }
    
    private View createItemView(int position, View convertView, ViewGroup parent) {
        
        TitbitItem item = items.get(position);
        
        // A recycled view is reused, but its subviews are looked up again on every call because no
        // holder is cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_detail_titbit_item, null);
        }

        AsyncImageView imageView = (AsyncImageView) convertView.findViewById(R.id.channel_detail_titbit_image);
        TextView textView = (TextView) convertView.findViewById(R.id.channel_detail_titbit_text);
        TextView timeTextView = (TextView) convertView.findViewById(R.id.time);

        int screenWidth = DisplayUtil.screenHeightPx(context);

        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Each cell is half the measure less 18dp wide, with a 16:9 height; this is reapplied on
        // every bind.
        params.width = (int) ((screenWidth - DisplayUtil.dip2px(context, 18.0)) * 0.5);
        params.height = (int) (params.width * 0.5625);
        layout.setLayoutParams(params);

        String text = item.getTitle();
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
        timeTextView.setText(item.getTime());
        ImageUrlResolver resolver = new ImageUrlResolver(context);
        imageView.setImageUrl(resolver.normalizeImageUrl(item.imageUrl));

        return convertView;
    }

    public TitbitItem getTitbit(int position) {
        return items != null ? items.get(position) : null;
    }

    /** "More": lists every titbit, past the first 12. */
    public void onRefresh() {
        // A null list yields 0 cells instead of failing.
        count = items == null ? 0 : items.size();
        notifyDataSetChanged();
    }

    /**
     * Caps at 12: 20 items show 12 and 7 show 7. The list must be non-null here.
     */
    public void updateCount() {
        count = items.size();
        if(count > 12) {
            count = 12;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getTitbit(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Every refresh, including those from updateCount and onRefresh, also calls the listener after
     * the observers are notified.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        listener.onRefresh();
    }
}
