/*
 * Consumes the Back key for the upload progress dialog so pressing it cannot close the dialog.
 * Every other key falls through to default handling.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlocker implements DialogInterface.OnKeyListener {

    final UploadProgressDialog dialog;
    
    BackKeyBlocker(final UploadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface,
            int keycode,
            KeyEvent keyevent) {
        return keycode == KeyEvent.KEYCODE_BACK;
        }

}
