/*
 * Sends an ErrorReport through ErrorReporter on a background thread and hands the returned
 * feedback id to onFeedbackIdReceived on the main thread. At delivery time the activity is reached
 * through the weak reference, so an activity that has since been collected gets no callback.
 */
package com.zalnera.androidphone.ui;

import android.os.AsyncTask;

import com.zalnera.android.data.handler.ErrorReporter;
import com.zalnera.android.data.model.ErrorReport;

import java.lang.ref.WeakReference;

class FeedbackSubmitTask extends AsyncTask {
    
    final FeedbackActivity activity;
    
    private final WeakReference<FeedbackActivity> activityRef;
    
    public FeedbackSubmitTask(FeedbackActivity activity, FeedbackActivity context) {
        super();
        this.activity = activity;
        activityRef = new WeakReference<FeedbackActivity>(context);
    }

    /**
     * Only the first report is used; execute must receive at least one argument or args[0] throws.
     */
    protected Integer requestData(ErrorReport... args) {
        ErrorReporter errorReporter = new ErrorReporter(args[0]);
        return errorReporter.submit();
    }
    
    protected void handleResult(Integer feedbackId) {
        final FeedbackActivity mActivity = activityRef.get();
        if (mActivity != null) {
            mActivity.onFeedbackIdReceived(feedbackId);
        }
    }
    
    @Override
    protected Object doInBackground(Object...objs) {
        // The first argument is cast to ErrorReport, so passing any other type fails with a
        // ClassCastException on the background thread.
        return requestData((ErrorReport) objs[0]);
    }

    @Override
    protected void onPostExecute(Object t) {
        handleResult((Integer)t);
    }

}
