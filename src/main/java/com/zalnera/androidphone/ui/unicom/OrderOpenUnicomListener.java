/*
 * Click handler that starts UnicomActivity in a new task, using its stored activity as the
 * context, then finishes that activity. The dialog and button are ignored.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class OrderOpenUnicomListener implements DialogInterface.OnClickListener {
    
    private final Activity activity;

    OrderOpenUnicomListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnicomDialogHelper.openUnicomActivity(this.activity);
        this.activity.finish();
    }
}
