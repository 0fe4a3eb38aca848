/*
 * Turns a reply body into an int count for FollowCountCallback and reports non-numeric bodies as
 * errors.
 */
package com.zalnera.android.data.social;

import com.zalnera.android.util.HttpGeter;

/**
 * 查询关注数请求回调
 *
 */
class FollowCountResponseListener implements HttpGeter.HttpGetListener {

    final FollowCountLoader loader;
    private final FollowCountCallback callback;

    FollowCountResponseListener(FollowCountLoader loader, FollowCountCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    /**
     * 解析关注数
     */
    public void parseCount(final String count) {
        // "42" calls onCount(42), while "-1", " 42" or an empty body go to onError as a
        // NumberFormatException. A digit run beyond int range passes this check, but
        // Integer.valueOf then throws.
        if (count.matches("\\d+")) {
            callback.onCount(Integer.valueOf(count));
        } else {
            onError(new NumberFormatException(count));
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
        this.parseCount(result);
    }
}
