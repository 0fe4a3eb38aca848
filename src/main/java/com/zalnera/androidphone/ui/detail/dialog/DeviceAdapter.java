/*
 * Adapts the device dialog's devices list to a ListView, one single-line TextView per device, and
 * colors the row whose deviceId equals the dialog's selectedId. It reads the dialog's fields
 * directly, and every data change also triggers the dialog's list-height adjustment.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.vas.gamecenter.R;

class DeviceAdapter extends BaseAdapter {
    final DmcDeviceDialog dialog;

    DeviceAdapter(DmcDeviceDialog dmcDeviceDialog) {
        super();
        this.dialog = dmcDeviceDialog;
    }

    @Override
    public int getCount() {
        return dialog.devices == null ? 0 : dialog.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on each call and convertView is not reused; the tag carries the
        // row's RenderDevice.
        TextView v = new TextView(dialog.context);
        v.setTag(dialog.devices.get(position));
        // 24dp of left padding and 12dp above and below, each converted to pixels.
        v.setPadding(DisplayUtil.dip2px(dialog.context, 24), DisplayUtil.dip2px(dialog.context, 12), 0, DisplayUtil.dip2px(dialog.context, 12));
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setSingleLine();
        v.setEllipsize(TextUtils.TruncateAt.END);
        v.setTextSize(16);
        // A null selectedId leaves every row in the default color.
        if (dialog.selectedId != null && dialog.selectedId.equals(dialog.devices.get(position).deviceId)) {
            v.setTextColor(dialog.getContext().getResources().getColor(R.color.new_blue));
        } else {
            v.setTextColor(dialog.getContext().getResources().getColor(R.color.detail_black));
        }
        v.setText(dialog.devices.get(position).name);
        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base notify, so the dialog measures against the updated count.
        dialog.adjustListHeight();
    }
}
