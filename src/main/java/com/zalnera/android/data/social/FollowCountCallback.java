package com.zalnera.android.data.social;

/**
 * 查询关注数请求回调接口
 *
 */
public interface FollowCountCallback {
    /**
     * @param count 关注数
     */
    public void onCount(final int count);

    /**
     * @param throwable 请求错误的出口
     */
    public void onError(Throwable throwable);
}
