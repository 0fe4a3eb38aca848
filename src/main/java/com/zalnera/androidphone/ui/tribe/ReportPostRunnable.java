/*
 * Sends the post report on a worker thread. It builds a Bundle with the user name, post id, reason
 * type and login token. It adds the typed reason only for type "4". It then posts what 0 on
 * success or 1 on failure to the dialog's handler.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Bundle;
import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;

class ReportPostRunnable implements Runnable {
    final ReportDialogSubmitListener listener;

    ReportPostRunnable(ReportDialogSubmitListener listener) {
        this.listener = listener;
    }

    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString("username",
            AccountPreferences.getUsername(this.listener.dialog.context));
        bundle.putString("postid", this.listener.dialog.postId);
        bundle.putString("type", this.listener.dialog.currentCheckType);
        bundle.putString("cobratoken",
            AccountPreferences.getLoginToken(listener.dialog.context));
        // Type "4" gets this far only after the submit listener has found non-empty text in
        // editText.
        if (("4".equals(this.listener.dialog.currentCheckType))) {
            bundle.putString(
                "reason",
                this.listener.dialog.editText.getText().toString());
        }
        
        boolean ret = DataService.get(this.listener.dialog.context).reportPost(bundle);
        Message msg = new Message();
        msg.what = ret ? 0 : 1;
        this.listener.dialog.handler.sendMessage(msg);
    }

}
