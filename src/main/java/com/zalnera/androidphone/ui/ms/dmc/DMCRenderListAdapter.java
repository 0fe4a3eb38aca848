package com.zalnera.androidphone.ui.ms.dmc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

/**
 * The renderers the DLNA stack found (DMCUIReceiver.devices), one row each with its name; a connected
 * one is marked.
 */
public class DMCRenderListAdapter extends BaseAdapter {
    private final Context context;

    public DMCRenderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return DMCUIReceiver.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return position < DMCUIReceiver.devices.size() ? DMCUIReceiver.devices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dmc_render_item, parent, false);
        }
        RenderDevice device = (RenderDevice) getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.dmc_render_name);
        name.setText(device.connected ? context.getString(R.string.dmc_render_connected, device.friendlyName)
                : device.friendlyName);
        name.setEnabled(device.enabled);
        return convertView;
    }
}
