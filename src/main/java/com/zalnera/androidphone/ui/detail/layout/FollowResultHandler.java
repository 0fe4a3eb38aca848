/*
 * Updates a channel item's follow button when a follow request reports back through a message
 * code.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class FollowResultHandler extends Handler {
    final MyChannelItemLayout layout;

    FollowResultHandler(MyChannelItemLayout layout) {
        this.layout = layout;
    }

    public void handleMessage(Message msg) {
        // Codes 0 and 2 both show the button that matches the layout's followed flag, but only
        // code 0 also shows a success toast. Any other code shows the no-response toast.
        if (msg.what == 0 || msg.what == 2) {
            if (layout.followed) {
                layout.showCancelButton();
                if (msg.what == 0) {
                    Toast.makeText(layout.context, R.string.follow_succeed, Toast.LENGTH_SHORT).show();
                }
            } else {
                layout.showFollowButton();
                if (msg.what == 0) {
                    Toast.makeText(layout.context, R.string.cancel_follow_succeed, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(layout.context, R.string.server_no_response, Toast.LENGTH_SHORT).show();
        }
        // The button is re-enabled on every code, so it stays usable after a failure.
        layout.followButton.setEnabled(true);
    }
}
