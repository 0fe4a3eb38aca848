/*
 * Receives a parsed feed on success, or the Throwable raised while loading it.
 */
package com.zalnera.android.data.social;

import com.zalnera.android.data.feed.model.FeedResponse;

public interface FeedCallback {
    /**
     * feed数据获取成功后的回调方法
     *
     * @param feed feed实体类
     */
    public void onResult(FeedResponse feed);

    public void onError(Throwable throwable);
}
