/*
 * Opens the about screen from the settings screen and logs the tap as an analytics event through
 * AccountManager, with a menu-button event name and a label.
 */
package com.zalnera.androidphone.ui;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.account.AccountManager;

/* package */class AboutClickListener implements View.OnClickListener {

	private final SettingsActivity	activity;

	AboutClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.startActivity(new Intent(activity, AboutUsActivity.class));
		AccountManager.reportEvent(activity, "p_menu_buttons_click", "P菜单：关于我们");
	}

}
