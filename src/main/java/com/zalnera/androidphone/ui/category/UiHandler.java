/*
 * A main-thread handler for VipCategoryFragment that applies load results and mode changes posted
 * by ChannelLoadThread and ToggleCallback. Load replies carry a sequence in arg1 and are applied
 * only if it still equals fragment.loadSequence, so results from superseded loads are dropped.
 * After each handled message, a pending pull-to-refresh is stopped.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;

import java.util.List;

class UiHandler extends Handler {
    final VipCategoryFragment fragment;

    UiHandler(VipCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity has started finishing are skipped entirely,
        // including the refresh cleanup at the end.
        if (fragment.getActivity().isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 5:
                // 兼容减肥
                if (fragment.isJijianShow) {
                    // In jijian mode the list comes from the message. Otherwise the result is read
                    // from fragment.loadTask, and it is that task's page that must match the
                    // sequence.
                    if (msg.arg1 == fragment.loadSequence) {
                        List<ChannelInfo> list = (List<ChannelInfo>) msg.obj;
                        fragment.onListLoaded(list);
                    }
                } else {
                    if (fragment.loadTask != null && fragment.loadTask.page == fragment.loadSequence) {
                        fragment.onCategoryLoaded(fragment.loadTask);
                    }
                }
                break;

            case 6:
                if (msg.arg1 == fragment.loadSequence) {
                    fragment.onLoadError();
                }
                break;

            case 7:
                if (msg.arg1 == fragment.loadSequence) {
                    // In jijian mode, an empty page also marks that there are no more pages.
                    if (fragment.isJijianShow) {
                        fragment.isNoMore = true;
                    }

                    fragment.onEmptyData();
                }
                break;

            case 8:
                // 兼容减肥
                if (!fragment.isJijianShow) {
                    fragment.loadData();
                } else {
                    fragment.retryLoad();
                }
                break;

            case 11:
                fragment.loadingView.setVisibility(View.VISIBLE);
                fragment.refresh();
                break;

            case 12:
                // Turning jijian on shows the list with loading visible and reloads. Turning it
                // off hides loading and shows the placeholder.
                fragment.isJijianShow = !fragment.isJijianShow;
                fragment.updateJijianState();
                if (fragment.isJijianShow) {
                    fragment.isFirstPage = false;
                    fragment.loadingView.setVisibility(View.VISIBLE);
                    fragment.showListView();
                    fragment.reload(true);
                } else {
                    fragment.isFirstPage = true;
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.showPlaceholderView();
                }
                break;
        }

        if (fragment.isLoadingMore) {
            fragment.listView.stopRefresh();
            fragment.isLoadingMore = false;
        }
    }
}
