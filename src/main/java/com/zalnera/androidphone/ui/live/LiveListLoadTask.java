/*
 * Loads one page of live channels on a worker thread and reports back through the activity's
 * handler. Message 2 carries a non-empty page; message 1 covers a null or empty result. The task
 * stores the total and the page offset in the inherited progress and position fields, which
 * LiveResultHandler and LiveScrollListener read to decide whether another page follows.
 */
package com.zalnera.androidphone.ui.live;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LiveChannelList;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class LiveListLoadTask extends CancellableTask {

    /**
     * Held weakly. If the activity has been collected, get() returns null, and the resulting
     * exception lands in run's catch block and is logged.
     */
    final WeakReference<LiveActivity> activityRef;
    ArrayList<LiveVideo> items;

    LiveListLoadTask(LiveActivity activity) {
        this.activityRef = new WeakReference<LiveActivity>(activity);
    }

    /**
     * Returns how many items lie past the current page, using the page size of 20 passed to
     * getLiveList. Example: with a total of 55 on page 1 of 3, the result is 55 - 1 * 20 = 35. On
     * page 3, the page equals pageCount and the result is 0.
     */
    int pageOffset(LiveChannelList result) {
        int pageOffset = 0;
        if (activityRef.get().liveRequest.getPage() < result.getPageCount()) {
            pageOffset = result.getTotal() - activityRef.get().liveRequest.getPage() * 20;
        }
        return pageOffset;
    }

    int totalCount(LiveChannelList result) {
        int totalCount = 0;
        totalCount = result.getTotal();
        return totalCount;
    }

    @Override
    public void run() {

        try {
            if (!isCancelled()) {
                LiveChannelList result = null;
                int rc = 0;
                // Types without a case, such as sports or game, keep rc at 0 for the getLiveList
                // call.
                switch (activityRef.get().liveRequest.getType()) {
                    case SATELLITE_TV_TYPE:
                        rc = 164;
                        break;

                    case CITY_TV_TYPE:
                        rc = 156;
                        break;

                    case RADIO_STATION:
                        rc = 210712;
                        break;
                }


                // For later pages, the footer's loading view is shown on the UI thread before the
                // blocking request starts.
                if (activityRef.get().liveRequest.getPage() > 1) {
                    activityRef.get().runOnUiThread(new LiveListShowRunnable(this));
                }
                result = DataService.get(activityRef.get())
                        .getLiveList(20, activityRef.get().liveRequest.getPage(), rc);
                // A cancelled task sends no message, so a superseded load never touches the list.
                if (isCancelled()) {
                    return;
                }
                if (result != null) {
                    items = result.getChannels();
                    LogUtils.info("result.size: " + items.size());
                    progress = totalCount(result);
                    position = pageOffset(result);
                    if (isCancelled()){
                        return;
                    }
                    if (items != null && !items.isEmpty()) {
                        Message message = activityRef.get().handler.obtainMessage(2, this);
                        activityRef.get().handler.sendMessage(message);
                        return;
                    }
                }
                Message message = activityRef.get().handler.obtainMessage(1, this);
                activityRef.get().handler.sendMessage(message);

            }
        } catch (Exception e) {
            LogUtils.error("" + e);
        }

    }
}
