/*
 * Runnable that submitPost starts on a new thread: it publishes the text, the chosen image and the
 * selected tribe's id together with the fragment's draft id. It then sends message 1 on success or
 * 2 on failure to the fragment's handler.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.achievement.PostPublisher;
import com.zalnera.android.data.achievement.TribeInfo;

/**
 * 发送回帖的异步任务
 */
class SendPostTask implements Runnable {

    private final String text;
    private final String imageUrl;
    private final TribeInfo section;
    final TribePostFragment fragment;

    SendPostTask(TribePostFragment fragment, String text, String imageUrl, TribeInfo section) {
        this.fragment = fragment;
        this.text = text;
        this.imageUrl = imageUrl;
        this.section = section;
    }

    @Override
    public void run() {
        // section must be non-null; validate returns false when no tribe is selected.
        if (new PostPublisher(fragment.activity).publishPost(text, imageUrl, section.getTribeId(), fragment.draft)) {
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
