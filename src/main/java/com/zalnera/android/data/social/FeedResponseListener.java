/*
 * Bridges HttpGeter's listener to a FeedCallback: a successful body is parsed into a FeedResponse
 * and passed to onResult, and errors are forwarded to onError.
 */
package com.zalnera.android.data.social;

import com.zalnera.android.data.feed.model.FeedResponse;
import com.zalnera.android.util.HttpGeter;

class FeedResponseListener implements HttpGeter.HttpGetListener {

    final FeedLoader feedLoader;
    private final FeedCallback callback;

    FeedResponseListener(FeedLoader feedLoader, FeedCallback callback) {
        this.feedLoader = feedLoader;
        this.callback = callback;
    }

    /**
     * 解析Feed接口数据
     *
     * @param feedResult 字符串
     */
    public void parseFeed(final String feedResult) {
        FeedResponse feed = new FeedResponse().parse(feedResult);

        // With a null callback the parsed feed is dropped; onError likewise forwards only when
        // both the error and the callback are non-null.
        if (null != callback) {
            callback.onResult(feed);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null && callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onSuccess(String result) {
        this.parseFeed(result);
    }
}
