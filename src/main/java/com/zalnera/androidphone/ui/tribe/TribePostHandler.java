/*
 * Receives SendPostTask's outcome and, while the activity exists and is not finishing, records a
 * statistic with the success flag. Message 1 tells the listener true and clears the selected tag;
 * message 2 tells it false. Other message codes are ignored.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Handler;
import android.os.Message;

import com.zalnera.androidphone.utils.AppHelper;

class TribePostHandler extends Handler {

    final TribePostFragment fragment;

    TribePostHandler(TribePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity is gone or finishing are dropped, leaving the
        // listener uninformed.
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    AppHelper.submitFlagStatistics(fragment.activity, true);
                    fragment.notifyLoading(true);
                    TribeTagsView.clearSelectedTag(); //发帖后清除已选设置
                    break;
                case 2:
                    AppHelper.submitFlagStatistics(fragment.activity, false);
                    fragment.notifyLoading(false);
                    break;
            }
        }
    }
}
