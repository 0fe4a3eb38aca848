/*
 * Adapts the channel list of the virtual select dialog to rows inflated from a layout, reusing
 * recycled rows through a VirtualViewHolder kept in the view tag. Each row shows the item's name,
 * a marker icon that is visible only for the item whose id equals selectedId, and an image taken
 * from a bundled site icon or a remote URL. Data changes also resize the dialog's list.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

class VirtualAdapter extends BaseAdapter {
    final VirtualSelectDialog dialog;

    VirtualAdapter(VirtualSelectDialog virtualSelectDialog) {
        super();
        this.dialog = virtualSelectDialog;
    }

    @Override
    public int getCount() {
        return dialog.items == null ? 0 : dialog.items.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VirtualViewHolder holder;
        // A recycled view already carries its holder in the tag, so the lookups by id happen only
        // when a row is inflated.
        if (convertView != null) {
            holder = (VirtualViewHolder) convertView.getTag();
        } else {
            convertView = dialog.inflater.inflate(R.layout.select_virtual_item, null);
            holder = new VirtualViewHolder(dialog);
            holder.icon = (ImageView) convertView.findViewById(R.id.image1);
            holder.image = (AsyncImageView) convertView.findViewById(R.id.image2);
            holder.title = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }

        String title = dialog.items.get(position).name;
        int id = dialog.items.get(position).id;
        holder.title.setText(title);
        if (dialog.selectedId == id) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the marker still takes up its space in the row.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        
        // a bundled site icon wins over the remote image
        if (DetailUtils.getSiteIcon(dialog.context,id)!=null) {
            holder.image.setImageDrawable(DetailUtils.getSiteIcon(dialog.context,id));
        } else if (!TextUtils.isEmpty(dialog.items.get(position).imageUrl)){
            holder.image.setImageUrl(dialog.items.get(position).imageUrl);
        }
        
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Called after the base notify, so the height is computed from the current count.
        dialog.adjustListHeight();
    }
}
