/*
 * Answers a SimpleDialog for the publish activity. Cancel only closes the activity. Confirm first
 * opens TribeUserCenterActivity and then closes the publish activity.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;

import com.zalnera.androidphone.layout.SimpleDialog;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;

class PostPublishDialogListener implements SimpleDialog.OnCustomDialogListener {

    final PostPublishActivity activity;

    PostPublishDialogListener(PostPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();

    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, TribeUserCenterActivity.class);
        // The user center is started before finish, so it takes the place of the publish screen.
        activity.startActivity(intent);
        activity.finish();

    }

}
