package com.zalnera.androidphone.ui.unicom;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Login and order buttons of the data-plan dialogs: opens UnicomActivity.
 */
class OpenUnicomActivityClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    OpenUnicomActivityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnicomDialogHelper.openUnicomActivity(context);
    }
}
