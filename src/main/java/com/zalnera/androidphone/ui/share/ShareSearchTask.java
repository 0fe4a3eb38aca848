package com.zalnera.androidphone.ui.share;

import android.text.TextUtils;

/**
 * 加载一页好友（无关键字时为好友列表，否则为搜索结果），结果以消息 2 交给 ShareAtSearchHandler
 */
class ShareSearchTask extends Thread {
    static final int PAGE_SIZE = 20;
    final ShareAtActivity activity;
    private final String keyword;
    private final int page;

    ShareSearchTask(ShareAtActivity activity, String keyword, int page) {
        this.activity = activity;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public void run() {
        FriendPage result;
        int cursor = page > 1 ? activity.searchResult.nextCursor : 0;
        try {
            result = TextUtils.isEmpty(keyword)
                    ? activity.shareTarget.getFriends(PAGE_SIZE, cursor, 0)
                    : activity.shareTarget.searchFriends(keyword, PAGE_SIZE, cursor, 0);
        } catch (Exception e) {
            result = null;
        }
        if (result != null) {
            result.page = page;
            result.keyword = keyword;
        }
        activity.searchHandler.sendMessage(activity.searchHandler.obtainMessage(2, result));
    }
}
