/*
 * Handles the update dialog's cancel button. Only on the main screen does cancelling do more than
 * close the dialog: model 3 exits the application and model 1 records the version as prompted, so
 * hasNewerVersion skips it later; other models just dismiss.
 */
package com.zalnera.androidphone.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.utils.AppHelper;

class UpdateCancelListener implements View.OnClickListener {
	private final Activity activity;
	private final UpdateInfo updateInfo;
	private final Dialog dialog;

	UpdateCancelListener(Activity activity, UpdateInfo updateInfo,
			Dialog dialog) {
		this.activity = activity;
		this.updateInfo = updateInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(activity instanceof MainFragmentActivity) { //主界面升级，点取消，如果是强制升级就关闭程序，否则不升级了，下次弹框就不弹了
		    if(updateInfo.model == 3){
		        AppHelper.getInstance().exitApplication(activity);
            } else if(updateInfo.model == 1){
    			UpdatePromptRecord.markPrompted(activity, updateInfo.versionName, true); 			
            } 
		}
		dialog.dismiss();
	}
}
