package com.zalnera.androidphone.ui.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.vas.gamecenter.R;

/**
 * Shows what SearchFetchThread reports: 1 results, 0 no result (recommendation in obj), 2 no further
 * page of the group in obj, 3 no network, -1 failure. Every message ends the running load.
 */
class UiHandler extends Handler {
    final SearchResultActivity activity;

    UiHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.footerView.setVisibility(View.INVISIBLE);
        switch (msg.what) {
        case 1:
            activity.noResultLayout.setVisibility(View.GONE);
            activity.adapter.setData(activity.searchResult);
            activity.applyResult();
            activity.updateLoadMoreState();
            activity.expandAllGroups();
            activity.videoListView.setVisibility(View.VISIBLE);
            break;
        case 0:
            activity.videoListView.setVisibility(View.GONE);
            activity.noResultLayout.setVisibility(View.VISIBLE);
            if (msg.obj != null) {
                activity.noResultRecommend.setRecommendData((ContentGroup) msg.obj);
            }
            break;
        case 2:
            activity.adapter.setGroupVisible((Integer) msg.obj, false);
            break;
        case 3:
        case -1:
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
        activity.loaded = false;
    }
}
