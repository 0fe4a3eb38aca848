/*
 * Click handler that closes the activity's comment reply dialog, by calling showReplyDialog with
 * false, each time its view is tapped.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final TribePostDetailActivity activity;

    CollapseClickListener(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commentView.showReplyDialog(false);
    }
}
