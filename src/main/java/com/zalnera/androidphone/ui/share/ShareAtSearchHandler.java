package com.zalnera.androidphone.ui.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 消息 1：按关键字重新搜索；消息 2：一页好友已加载（obj 为 null 表示失败）
 */
class ShareAtSearchHandler extends Handler {
    final ShareAtActivity activity;

    ShareAtSearchHandler(ShareAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        FriendPage current = activity.searchResult;
        if (msg.what == 1) {
            current.keyword = (String) msg.obj;
            current.hasMore = true;
            activity.refreshGroups();
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.searchTask = new ShareSearchTask(activity, current.keyword, 1);
            activity.searchTask.start();
        } else if (msg.what == 2) {
            activity.searchTask = null;
            activity.loadingView.setVisibility(View.GONE);
            FriendPage page = (FriendPage) msg.obj;
            if (page == null) {
                current.hasMore = false;
            } else {
                current.items.addAll(page.items);
                current.page = page.page;
                current.nextCursor = page.nextCursor;
                current.hasMore = page.hasMore;
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
