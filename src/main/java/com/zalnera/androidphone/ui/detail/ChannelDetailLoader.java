/*
 * Runs on its own thread to fetch the detailed channel model for the activity's ChannelInfo and
 * reports the outcome by sending an empty message to the activity's handler. It asks the data
 * service by site id when that id is positive, otherwise by vid, and retries once by vid when the
 * site-id lookup gives nothing usable. On success it stores the result in the activity's
 * channelDetail before sending the message, so the handler can read it. Any exception is only
 * logged, and then no message is sent.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.utils.AppHelper;

import java.lang.ref.WeakReference;

class ChannelDetailLoader extends Thread {
    /**
     * subVid and subVidFound are written through this strong reference, while every other access
     * goes through activityRef, whose get() is called again at each use.
     */
    final ChannelDetailActivity activity;
    private WeakReference<ChannelDetailActivity> activityRef;

    public ChannelDetailLoader(ChannelDetailActivity activity, ChannelDetailActivity activityRef) {
        this.activityRef = new WeakReference<ChannelDetailActivity>(activityRef);
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            boolean isNetworkConnected = AppHelper.getInstance().isNetworkConnected(activityRef.get());

            if (isNetworkConnected) {
                ChannelInfo channelInfo = activityRef.get().channelInfo;

                long siteId = channelInfo.getSiteid();
                long vid = channelInfo.getVid();
                // A positive site id wins: siteId 42 with vid 7 gives id 42, while siteId 0 with
                // vid 7 gives id 7.
                long id = siteId > 0 ? siteId : vid;
                ChannelInfo2 loadedChannelInfo2 = null;

                // The loop makes one pass; the fallback below decrements i to get exactly one
                // more, and only while id still differs from vid, so there are at most two
                // fetches.
                for(int i = 0; i<1; i++) {
                    try {
                        loadedChannelInfo2 = DataService.get(activityRef.get()).getChannelDetailByVid(id);
                    } catch (Exception e) {
                        LogUtils.error(e + "");
                    }

                    if(siteId == id){ //  如果找不到sid对应的模型，使用vid解析数据。
                        if (loadedChannelInfo2 == null || loadedChannelInfo2.getVideoList().isEmpty()) {
                            if (id != vid) {
                                id = vid;
                                i--; // one more pass, by vid
                                continue;
                            }
                        } else if (loadedChannelInfo2 != null) {
                            // When the site-id lookup returns videos, subVid becomes vid only if
                            // that vid is among them, and subVidFound marks the hit; otherwise
                            // subVid is reset to 0.
                            if (loadedChannelInfo2.findVideo(vid) == null) {
                                activity.subVid = 0;
                            } else {
                                activity.subVid = vid;
                                activity.subVidFound = true;
                            }
                        }
                    }

                    if(loadedChannelInfo2!=null) { // most time 只访问数据一次。
                        break;
                    }
                }

                // This vid check applies only when the final lookup used the vid, so a site-id
                // result is accepted even when its vid differs from the channel's.
                if (id == vid && (loadedChannelInfo2 == null || channelInfo.getVid() != loadedChannelInfo2.getVid())) {
                    // vid mismatch
                    activityRef.get().handler.sendEmptyMessage(1001);
                } else if (loadedChannelInfo2.getVideoList() == null || loadedChannelInfo2.getVideoList().isEmpty()) {
                    // An empty list on a virtual channel is filled by fillVirtualSets, and the
                    // list is then checked again to choose between message 1003 and 1000.
                    if (loadedChannelInfo2.isVirtual()) {
                        fillVirtualSets(loadedChannelInfo2);
                    }

                    if (loadedChannelInfo2.getVideoList() == null || loadedChannelInfo2.getVideoList().isEmpty()) {
                        // loaded, but no videos
                        activityRef.get().channelDetail = loadedChannelInfo2;
                        activityRef.get().handler.sendEmptyMessage(1003);
                    } else {
                        activityRef.get().channelDetail = loadedChannelInfo2;
                        activityRef.get().handler.sendEmptyMessage(1000);
                    }
                } else {
                    // When the video list is non-empty, the extra videos are cleared before the
                    // model is handed to the activity.
                    loadedChannelInfo2.getExtraVideos().clear();

                    activityRef.get().channelDetail = loadedChannelInfo2;
                    activityRef.get().handler.sendEmptyMessage(1000);
                }

            } else {
                // no network
                activityRef.get().handler.sendEmptyMessage(1002);
            }
        } catch (Exception e) {
            LogUtils.error(e + "");
        }
    }

    /**
     * Copies the model's selectedIndex to the activity first, then has DetailUtils fill the
     * model's video list using that index and the model's virtualInfo.
     */
    private void fillVirtualSets(ChannelInfo2 loadedChannelInfo2) {
        activityRef.get().selectedIndex = loadedChannelInfo2.selectedIndex;
        DetailUtils.fillVirtualVideos(loadedChannelInfo2.getVideoList(), activityRef.get(), loadedChannelInfo2.selectedIndex, loadedChannelInfo2.virtualInfo);
    }
}
