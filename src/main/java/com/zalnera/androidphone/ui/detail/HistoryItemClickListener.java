/*
 * Opens the channel detail screen for a tapped subscription row image, using the ChannelInfo
 * stored in the view's tag.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.vas.gamecenter.R;

class HistoryItemClickListener implements View.OnClickListener {

    final SubscribeCursorAdapter adapter;

    HistoryItemClickListener(SubscribeCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing while the list is in edit mode.
        if (!adapter.activity.editMode) {
            ChannelInfo item = (ChannelInfo) v.getTag();
            // A row without a tag shows a no-content toast instead of opening anything.
            if (item == null) {
                Toast.makeText(adapter.activity.getApplicationContext(), R.string.STR_no_content, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(adapter.activity, ChannelDetailActivity.class);
                intent.putExtra("detail", item);
                intent.putExtra("view_from", 7);
                // These are the same extras as the list item click, plus show_player set to 0.
                intent.putExtra("show_player", 0);
                adapter.activity.startActivity(intent);
            }
        }
    }

}
