package com.zalnera.androidphone.ui.share;

/**
 * 分享结果回调
 */
public interface ShareCallback {
    /**
     * 分享回调
     * @param shareTo 分享渠道
     * @param code 错误代码
     * @param message 错误信息
     */
    public void onShareResult(int shareTo, int code, String message);

    /**
     * 授权回调
     * @param code 错误代码
     * @param message 错误信息
     */
    public void onOAuthResult(int code, String message);
}
