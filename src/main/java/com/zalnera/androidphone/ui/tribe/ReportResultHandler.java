/*
 * Turns the report workers' results into UI changes. Codes 0 and 1 come from submitting: 0 shows a
 * success toast and closes the activity, and 1 shows a failure toast. Codes 2 and 3 come from
 * loading the reasons: 2 shows the list, and 3 shows the empty view with an error. Messages that
 * arrive once the activity is finishing are dropped.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.achievement.OperateList;
import com.zalnera.vas.gamecenter.R;

class ReportResultHandler extends Handler {
    final TribePostReportActivity activity;

    ReportResultHandler(TribePostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
        case 0:
            Toast.makeText(activity, R.string.resport_success,2000).show();
            activity.finish();
            break;
        case 1:
            Toast.makeText(activity, R.string.resport_failed,2000).show();
            break;
        case 2: {
            OperateList list = (OperateList) msg.obj;
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.showReportTypes(list);
            break;
        }

        case 3:
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.showError(0);
        }

        super.handleMessage(msg);
    }
}
