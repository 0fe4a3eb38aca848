/*
 * Receives the result of the stutter-report check, resets the fragment's data loader and posts
 * message 18 with 0 when the check passed and -1 otherwise; PlayerMessageHandler turns that value
 * into a toast.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.androidphone.ui.check.CheckListener;

class StutterReportCallback implements CheckListener {
    final StutterReportClickListener clickListener;

    StutterReportCallback(StutterReportClickListener stutterReportClickListener) {
        clickListener = stutterReportClickListener;
    }

    @Override
    public void onCheckFinished(boolean checked) {

        clickListener.fragment.dataLoader.reset();
        clickListener.fragment.handler.sendMessage(clickListener.fragment.handler
                .obtainMessage(18, checked ? 0 : -1));
    }
}
