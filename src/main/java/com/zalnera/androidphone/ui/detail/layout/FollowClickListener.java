/*
 * On click, toggles following for the channel item, but only when the item has a channel and the
 * login check passes.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final MyChannelItemLayout layout;

    FollowClickListener(MyChannelItemLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        if (layout.channel != null && layout.checkLogin()) {
            layout.toggleFollow();
        }
    }
}
