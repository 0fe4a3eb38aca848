/*
 * Handles the update dialog's confirm button: it starts the main update through
 * UpdateManager.handleUpdate, fetches or installs the first bundled app when the toggle is on,
 * records a click event whose label depends on whether the dialog came from the main screen, and
 * closes the dialog.
 */
package com.zalnera.androidphone.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.ChannelModel;
import com.zalnera.androidphone.ui.MainFragmentActivity;

class UpdateButtonListener implements View.OnClickListener {
	private final Activity activity;
	private final UpdateInfo updateInfo;
	private final ToggleButton checkBox;
	private final ChannelModel[] channelModels;
	private final Dialog dialog;

	UpdateButtonListener(Activity activity, UpdateInfo updateInfo,
			ToggleButton checkBox, ChannelModel[] channelModels, Dialog dialog) {
		this.activity = activity;
		this.updateInfo = updateInfo;
		this.checkBox = checkBox;
		this.channelModels = channelModels;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		UpdateManager.handleUpdate(activity, updateInfo);
		// channelModels[0] is read only when the toggle is on; showUpdateDialog turns it on only
		// after checking that this entry exists and lists the release channel.
		if (checkBox.isChecked()) {
			UpdateManager.installPackage(activity, channelModels[0]);
		}
		
		if(activity instanceof MainFragmentActivity){ 
		    AccountManager.reportEvent(activity, "update_button_click", "启动时直接升级");
		} else { 
		    AccountManager.reportEvent(activity, "update_button_click", "P菜单直接升级");
		}
		dialog.dismiss();
	}
}
