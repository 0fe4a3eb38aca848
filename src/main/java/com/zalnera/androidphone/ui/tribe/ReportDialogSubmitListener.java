/*
 * Validates a report from the dialog and, if it passes, sends it on a new thread through
 * ReportPostRunnable. The checks run in order. If not logged in, the login screen opens. With no
 * network, an error toast shows. With no reason type selected, a prompt shows. Type "4" with an
 * empty text field asks for a reason.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

class ReportDialogSubmitListener implements View.OnClickListener {
    final TribePostReportDialog dialog;

    ReportDialogSubmitListener(TribePostReportDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if ((AccountPreferences.getLogin(this.dialog.context))) {
            if ((AppHelper.getInstance().isNetworkConnected(this.dialog.context))) {
                if ((TextUtils.isEmpty(this.dialog.currentCheckType))) {
                    Toast.makeText(this.dialog.context, R.string.select_report_reson,2000).show();
                    return;
                }

                // Type "4" is the only type that needs typed text, and a missing editText counts
                // as empty.
                if (("4".equals(this.dialog.currentCheckType))
                    && (TextUtils.isEmpty(this.dialog.editText == null ? "" : this.dialog.editText
                        .getText().toString()))) {
                    Toast.makeText(this.dialog.context, R.string.input_reson,2000).show();
                    return;
                }
                new Thread(new ReportPostRunnable(this)).start();
                return;
            }
            Toast.makeText(this.dialog.context, R.string.network_err,2000).show();
            return;
        }
        Intent intent = new Intent(this.dialog.context, LoginActivity.class);
        this.dialog.context.startActivity(intent);
    }
}
