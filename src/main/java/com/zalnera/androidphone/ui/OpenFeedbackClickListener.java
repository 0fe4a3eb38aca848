/*
 * Opens FeedbackActivity when the bound view on the instructions screen is clicked; any exception
 * from starting it is logged instead of propagating.
 */
package com.zalnera.androidphone.ui;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.util.LogUtils;

class OpenFeedbackClickListener implements View.OnClickListener {
    final InstructionsActivity activity;
    
    OpenFeedbackClickListener(InstructionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }
}
