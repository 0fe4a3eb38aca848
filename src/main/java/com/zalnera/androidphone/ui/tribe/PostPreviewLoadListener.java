/*
 * Stores a post preview cover download result in the adapter's coverState (1 on success, 0 on
 * failure) and, on success, posts a DelayedScrollRunnable to the main looper of the adapter's
 * context.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Handler;

/**
 * 帖子预览加载回调
 */
class PostPreviewLoadListener implements DownloadCallback {
	final PostPreviewAdapter adapter;

	PostPreviewLoadListener(PostPreviewAdapter postPreviewAdapter) {
	    adapter = postPreviewAdapter;
	}

	@Override
    public void onResult(boolean result) {
        if (result) {
            adapter.coverState = 1;
            Handler handler = new Handler(adapter.context.getMainLooper());
            handler.post(new DelayedScrollRunnable(this));
        } else {
            adapter.coverState = 0;
        }
    }
}
