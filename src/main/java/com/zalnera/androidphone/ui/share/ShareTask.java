package com.zalnera.androidphone.ui.share;

import android.app.Activity;

/**
 * 一次分享：分享类型、内容和回调；分享平台在页面接手任务（setActivity）时创建
 */
public class ShareTask {
    private final int shareTo;
    private final ShareContent content;
    private ShareCallback callback;
    private ShareHandler target;

    public ShareTask(int shareTo, ShareContent content, ShareCallback callback) {
        this.shareTo = shareTo;
        this.content = content;
        this.callback = callback;
    }

    public void setActivity(Activity activity) {
        target = ShareHandler.create(activity, shareTo);
    }

    public ShareHandler getTarget() {
        return target;
    }

    public int getShareType() {
        return shareTo;
    }

    public ShareContent getContent() {
        return content;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        if (target == null) {
            if (callback != null) {
                callback.onShareResult(shareTo, -1, "FAILURE");
            }
            return;
        }
        target.share(content, callback);
    }
}
