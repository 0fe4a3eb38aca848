/*
 * Handles the OK button of SimpleDialogFragment's two-button row; like the single confirm button,
 * it dismisses the dialog and reports the message through onConfirm.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final SimpleDialogFragment owner;
    OkClickListener(SimpleDialogFragment owner){this.owner=owner;}
    public void onClick(View view){
owner.dismiss();
     if (owner.callback != null) {
            owner.callback.onConfirm(owner.message);
        }
    }
}
