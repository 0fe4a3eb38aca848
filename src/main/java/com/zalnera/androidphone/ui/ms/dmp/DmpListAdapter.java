/*
 * List adapter showing each DmcDevice's friendly name and, when the device has downloads in
 * progress, their count as a badge. Rows reuse views through a DeviceViewHolder stored as the view
 * tag. The count is queried from DownloadHelper on every bind, so notifyDataSetChanged is enough
 * to refresh it.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class DmpListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int itemLayout;
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged. It may
     * be null.
     */
    private ArrayList<DmcDevice> devices;

    public DmpListAdapter(Context c, ArrayList<DmcDevice> list) {
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemLayout = R.layout.dmp_list_item;
        devices = list;
    }

    public void setDevices(ArrayList<DmcDevice> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getItem from being called on it.
        return null == devices ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder = null;

        // Only new rows inflate and look up their child views; recycled rows take the holder back
        // from the tag.
        if (null == convertView) {
            holder = new DeviceViewHolder(this);
            convertView = inflater.inflate(itemLayout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.render_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.dmp_img);
            holder.numText = (TextView) convertView.findViewById(R.id.dmp_num);

            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        DmcDevice dmcDevice = (DmcDevice) getItem(position);
        holder.nameText.setText(dmcDevice.friendlyName);

        int num = DownloadHelper.getDMPDownloadingNum(context, dmcDevice.udn);

        // A count of 3 shows "3". Zero or less hides the badge with INVISIBLE, which keeps its
        // layout space.
        if (num > 0) {
            holder.numText.setVisibility(View.VISIBLE);
            holder.numText.setText(num + "");
        } else {
            holder.numText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
