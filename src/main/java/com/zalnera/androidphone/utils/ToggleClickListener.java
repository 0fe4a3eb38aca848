/*
 * Click listener for an exit action: it first dismisses the AppHelper's dialog, then either saves
 * the toggle state through ConfigUtil.setExitDownload and calls exit with it, or calls
 * exitApplication and ignores the toggle.
 */
package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.util.ConfigUtil;

class ToggleClickListener implements View.OnClickListener {

    final AppHelper dialog;

    private final Activity activity;

    private final boolean exitDownload;

    private final ToggleButton toggle;

    ToggleClickListener(AppHelper dialog, Activity activity, boolean exitDownload, ToggleButton toggle) {
        this.dialog = dialog;
        this.activity = activity;
        this.exitDownload = exitDownload;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dialog.dismiss();
        // exitDownload is fixed at construction, so one listener always takes the same branch;
        // only the toggle is read at click time.
        if (this.exitDownload) {
            ConfigUtil.setExitDownload(this.activity, this.toggle.isChecked());
            this.dialog.exit(this.activity, this.toggle.isChecked());
        } else {
            this.dialog.exitApplication(this.activity);
        }
    }
}
