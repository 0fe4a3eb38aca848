/*
 * Applies results from the subscription load tasks. Message 3 publishes the caches and refreshes
 * the adapter. Message 1 merges a batch into channelMap and advances the page, and message 2 shows
 * the empty view when nothing is loaded. After message 1 or 2, the list stops its load indicators
 * and pull-to-load follows hasMore.
 */
package com.zalnera.androidphone.ui.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;

class SubscribeHandler extends Handler {

    final SubscribeActivity activity;

    SubscribeHandler(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Any message ends the pending request.
        activity.requesting = false;
        if (msg.what == 3) {
            // The caches are published only once the adapter exists.
            if (activity.adapter != null) {
                activity.subscribedVideos = activity.subscribedCache;
                activity.historyVideos = activity.historyCache;
                activity.adapter.notifyDataSetChanged();
            }
            return;
        }

        activity.hasMore = false;
        activity.progressView.setVisibility(View.GONE);

        if (msg.what == 1) {
            activity.subscribedVideos = activity.subscribedCache;
            activity.historyVideos = activity.historyCache;
            HashMap channels = (HashMap) msg.obj;
            if (channels != null && !channels.isEmpty()) {
                if (activity.channelMap == null) {
                    activity.channelMap = channels;
                } else {
                    activity.channelMap.putAll(channels);
                }
                // A batch of fewer than 10 channels requeries the cursor when its row count
                // differs from the map size.
                if (channels.size() < 10) {
                    if (activity.cursor != null && activity.cursor.getCount() != activity.channelMap.size()) {
                        activity.cursor.requery();
                    }
                }
                activity.adapter.notifyDataSetChanged();
                // This is reached only with a non-empty batch, so it is true here; an empty or
                // missing batch leaves hasMore false from above.
                activity.hasMore = channels.size() > 0;
                activity.page++;
            }
        } else if (msg.what == 2) {
            if (activity.channelMap == null || activity.channelMap.isEmpty()) {
                activity.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            }
        }

        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();

        if (!activity.hasMore) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
    }

}
