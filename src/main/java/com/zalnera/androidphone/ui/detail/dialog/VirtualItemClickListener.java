/*
 * On a row tap, records that row's ChannelDetail as the selection, notifies the adapter, and
 * dismisses so the dialog passes the item to its ModelLoadListener.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.ChannelDetail;

class VirtualItemClickListener implements AdapterView.OnItemClickListener {
    final VirtualSelectDialog dialog;

    VirtualItemClickListener(VirtualSelectDialog virtualSelectDialog) {
        this.dialog = virtualSelectDialog;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        dialog.selectedItem = (ChannelDetail) dialog.listView.getAdapter().getItem(position);
        dialog.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
