/*
 * Applies load results and UI commands to a CategoryListActivity, reading and writing its fields
 * directly on the Handler's thread. Result messages 5, 6 and 7 are dropped unless their request id
 * matches the activity's current requestId, so results from superseded loads are ignored. Messages
 * 8, 11 and 12 trigger paging, a refresh and a showJijian toggle. After any handled message, a
 * pending pull-to-refresh is stopped.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;

import java.util.List;

class CategoryListHandler extends Handler {

    final CategoryListActivity activity;

    CategoryListHandler(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages arriving after the activity starts finishing are dropped, and the refresh-stop
        // step below is skipped too.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 6:
                if (msg.arg1 == activity.requestId) {
                    activity.onLoadFailed();
                }
                break;
            case 7:
                if (msg.arg1 == activity.requestId) {
                    if (activity.showJijian) {
                        activity.flag = true;
                    }
                    activity.onLoadEmpty();
                }
                break;
            case 5:
                if (activity.showJijian) {
                    if (msg.arg1 == activity.requestId) {
                        List<ChannelInfo> channels = (List<ChannelInfo>) msg.obj;
                        activity.showChannelList(channels);
                    }
                } else {
                    // Without showJijian the result is not read from msg.obj; it comes from
                    // pageLoader, and only if that loader's position equals the current requestId.
                    if (activity.pageLoader != null && activity.pageLoader.position == activity.requestId) {
                        activity.onPageLoaded(activity.pageLoader);
                    }
                }
                break;
            case 8: {
                if (!activity.showJijian) {
                    activity.loadNextPage();
                } else {
                    activity.restartLoad();
                }
                break;
            }
            // Turning showJijian on shows the main list with the loading view and reloads; turning
            // it off hides loading and shows the alternate list with firstLoad set.
            case 12: {
                activity.showJijian = !activity.showJijian;
                activity.showJijianToggle();
                if (activity.showJijian) {
                    activity.firstLoad = false;
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.showMainList();
                    activity.reload(true);
                } else {
                    activity.firstLoad = true;
                    activity.loadingView.setVisibility(View.GONE);
                    activity.showAltList();
                }
                break;
            }
            case 11: {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.refresh();
                break;
            }
            default:
                break;
        }
        // Runs for every message that gets past the finishing check, so any such message ends a
        // pull-to-refresh in progress.
        if (activity.refreshing) {
            activity.listView.stopRefresh();
            activity.refreshing = false;
        }
    }
}
