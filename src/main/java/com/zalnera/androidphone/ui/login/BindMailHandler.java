/*
 * Applies mail-binding results to the activity's views on the handler's thread. Message 1 carries
 * a failure text. Message 2 carries a sent-mail text; it switches the tip views, shows the address
 * and starts the BIND_MAIL task, whose callback later sets the activity's done flag.
 */
package com.zalnera.androidphone.ui.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.androidphone.ui.usercenter.task.TaskHelper;
import com.zalnera.vas.gamecenter.R;

class BindMailHandler extends Handler  {
    final BoundMailActivity activity;

    BindMailHandler(BoundMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // For message 1, hide progress and toast msg.obj; the bind button comes back only if no
        // mail has been sent yet.
        if (msg.what == 1) {
            activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
            if (!activity.sending) {
                activity.findViewById(R.id.btn_bd).setEnabled(true);
            }
        } else if (msg.what == 2) {
            // Setting sending first keeps any later message 1 from re-enabling the bind button.
            activity.sending = true;
            activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            activity.findViewById(R.id.tip_1).setVisibility(View.GONE);
            activity.findViewById(R.id.tip_2).setVisibility(View.VISIBLE);
            activity.showMailTip(activity.mailAddress);
            Toast.makeText(activity.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            TaskHelper.runTaskAsync(activity, "BIND_MAIL", new BindMailCallback(this));
        }
        // Runs for every message, including unknown codes, so the resend control is usable again
        // after each reply.
        activity.findViewById(R.id.resend).setEnabled(true);
    }
}
