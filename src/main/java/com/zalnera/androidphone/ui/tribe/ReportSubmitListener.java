/*
 * Validates the chosen report reason on click and, if it is valid, sends it on a new thread
 * through ReportSubmitRunnable. The checks run in order. If not logged in, the login screen opens.
 * With no network or with selectedIndex -1, a toast shows. After that, the selected ServiceItem
 * decides whether typed text is required.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.ServiceItem;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

class ReportSubmitListener implements View.OnClickListener {

    final TribePostReportActivity activity;

    ReportSubmitListener(TribePostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View relativeLayout) {
        if (AccountPreferences.getLogin(activity.context)) {
            if (!AppHelper.getInstance().isNetworkConnected(activity.context)) {
                Toast.makeText(activity.context, R.string.network_err,2000).show();

            } else {
                if (activity.selectedIndex == -1) {
                    Toast.makeText(activity.context, R.string.select_report_reson,2000).show();

                } else {
                    String content;
                    if (activity.contentEdit == null) {
                        content = "";
                    } else {
                        content = activity.contentEdit.getText().toString();
                    }

                    // Other out-of-range indices fail this check, and the click then does nothing.
                    if ((activity.reportInfo != null) && (activity.reportInfo.getItems() != null)
                        && (activity.selectedIndex >= 0)
                        && (activity.selectedIndex < activity.reportInfo.getItems().size())) {

                        ServiceItem item = activity.reportInfo.getItems().get(activity.selectedIndex);
                        if (item != null) {
                            boolean isEditContent = (item.getMin() > 0);
                            // Items with getMin of 0 or less need no text. For the rest, the
                            // length must lie between getMax and getMin inclusive. Example: with
                            // getMax 10 and getMin 200, 10 to 200 characters pass and 5 characters
                            // shows the toast.
                            if (!isEditContent
                                || (content.length() >= item.getMax() && content.length() <= item.getMin())) {
                                new Thread(new ReportSubmitRunnable(this, item, content)).start();

                            } else {
                                StringBuilder sb = new StringBuilder();
                                // The toast text is the input_reson string formatted with getMax.
                                sb.append(activity.context.getResources().getString(R.string.input_reson,item.getMax()));
                                Toast.makeText(activity.context, sb.toString(),2000).show();
                            }
                        }
                    }
                }
            }
        } else {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.context.startActivity(intent);
        }

    }
}
