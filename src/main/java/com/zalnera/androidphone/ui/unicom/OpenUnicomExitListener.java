/*
 * On click, starts UnicomActivity as a new task through UnicomDialogHelper, then finishes the held
 * activity so the current screen closes behind it.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class OpenUnicomExitListener implements DialogInterface.OnClickListener {
    
    private final Activity activity;

    OpenUnicomExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnicomDialogHelper.openUnicomActivity(this.activity);
        this.activity.finish();
    }
}
