/*
 * Body of the worker thread that ApiRequest.execute starts. It runs the blocking request and the
 * envelope parsing off the UI thread, then posts a ResultDispatcher to the activity's UI thread.
 * If the activity has already been collected, the result is dropped.
 */
package com.zalnera.vas.gamecenter.update;

import android.app.Activity;

import java.lang.ref.SoftReference;

class RequestTask implements Runnable {
    private final SoftReference activityRef;
    private final ResponseCallback callback;
    final ApiRequest request;
    
    RequestTask(ApiRequest request, SoftReference<Activity> activityRef, ResponseCallback callback) {
        this.request = request;
        this.activityRef = activityRef;
        this.callback = callback;
    }
    
    public void run() {
        String str = this.request.request();
        ApiResult result = this.request.parseResult(str);
        if(this.activityRef.get() != null){
            ((Activity)this.activityRef.get()).runOnUiThread(new ResultDispatcher(this, result, this.callback));
        }
    }
}
