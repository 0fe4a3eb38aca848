/*
 * Binds each share target to a settings row with its icon, its name and a login or logout button,
 * and creates the button's click listener at bind time.
 */
package com.zalnera.androidphone.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 设置页面Adapter
 */
class ShareSettingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ShareHandler> items;
    Context context;
    final ShareSettingActivity activity;

    public ShareSettingAdapter(ShareSettingActivity activity, Context context, ArrayList<ShareHandler> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int positon) {
        // A position at or past the end returns null.
        return items != null && items.size() > positon ? items.get(positon) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ShareItemViewHolder holder;
        // New rows are inflated and keep a holder in their tag; recycled rows reuse the holder
        // stored there.
        if (convertView == null) {
            v = inflater.inflate(R.layout.share_setting_item, null);

            holder = new ShareItemViewHolder(this);
            holder.icon = (ImageView) v.findViewById(R.id.share_setting_item_icon);
            holder.name = (TextView) v.findViewById(R.id.share_setting_item_name);
            holder.button = (TextView) v.findViewById(R.id.share_setting_item_button);

            AppHelper.requestParentLayout(holder.button);

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ShareItemViewHolder) v.getTag();
        }

        ShareHandler target = items.get(position);
        holder.icon.setImageResource(target.getIconResId());
        holder.name.setText(target.getShareName());
        // The label is recomputed on every bind because login state changes after a logout or an
        // OAuth page.
        if (target.isLoggedIn()) {
            holder.button.setText(R.string.share_logout);
        } else {
            // Spaces pad the login label, which widens the button.
            holder.button.setText("   " + activity.getString(R.string.share_login) + "   ");
        }

        // A new listener on each bind keeps a recycled row's button tied to the target it now
        // shows.
        holder.button.setOnClickListener(new ShareItemClickListener(this, target));

        return v;
    }
}
