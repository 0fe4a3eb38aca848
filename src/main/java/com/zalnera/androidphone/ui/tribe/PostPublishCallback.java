/*
 * Forwards a loading result to the activity's onPublishResult with code 5, mapping success to 200
 * and failure to -1.
 */
package com.zalnera.androidphone.ui.tribe;

class PostPublishCallback implements PostLoadingListener {
    final PostPublishActivity activity;

    PostPublishCallback(PostPublishActivity activity) {
        this.activity = activity;
    }

    public void onLoadingChanged(boolean success) {
        this.activity.onPublishResult(5, success ? 200 : -1);
    }
}
