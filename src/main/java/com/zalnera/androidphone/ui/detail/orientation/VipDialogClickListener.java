/*
 * Handles the confirm button of the VIP dialog from DetailUtils.showVipDialog. It opens
 * VipActivity with the video id that led there and then dismisses the dialog.
 */
package com.zalnera.androidphone.ui.detail.orientation;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.androidphone.utils.ActivityLauncher;

class VipDialogClickListener implements View.OnClickListener{

    private final long vid;
    private final Context context;
    private final AlertDialog dialog;

    VipDialogClickListener(long vid, Context context, AlertDialog dialog){
        this.vid = vid;
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The bundle carries the video id under "fromvid" and a fixed "aid" value, so VipActivity
        // can tell which video and entry point led there.
        Bundle bundle = new Bundle();
        bundle.putLong("fromvid",
                vid);
        bundle.putString("aid", "neirong");
        ActivityLauncher.startActivity(context, VipActivity.class,bundle);
        // The dialog is dismissed only after the activity launch call returns.
        dialog.dismiss();
    }
}
