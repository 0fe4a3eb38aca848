/*
 * Handles taps on subscription list rows. In edit mode it toggles the row's vid in the selection
 * and updates the selected count; otherwise it opens the channel detail screen.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.vas.gamecenter.R;

class SubscribeItemClickListener implements AdapterView.OnItemClickListener {

    final SubscribeActivity activity;

    SubscribeItemClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's first row is its header
        position--;
        if (activity.channelMap == null) {
            return;
        }
        // Ignores the header (position -1) and any row beyond the loaded channels or the cursor.
        // For example, a tap at list position 3 reads cursor row 2.
        if (position < 0 || position >= activity.channelMap.size() || activity.cursor == null || position >= activity.cursor.getCount())
            return;
        activity.cursor.moveToPosition(position);
        ChannelInfo info = activity.channelMap.get(activity.cursor.getLong(0));
        // A row whose vid is missing from channelMap shows a no-content toast.
        if (info == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.STR_no_content, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.editMode) {
                if (activity.selectedIds.contains(info.getVid())) {
                    activity.selectedIds.remove(info.getVid());
                } else {
                    activity.selectedIds.add(info.getVid());
                }
                ((TextView) activity.findViewById(R.id.recent_delete_has_selected)).setText(activity.getString(
                        R.string.recent_delete_has_selected, activity.selectedIds.size()));
                // Redraws the rows so the delete markers reflect the new selection.
                activity.adapter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent(activity, ChannelDetailActivity.class);
                intent.putExtra("detail", info);
                // Unlike the row image tap, no show_player extra is added.
                intent.putExtra("view_from", 7);
                activity.startActivity(intent);
            }
        }
    }

}
