/*
 * Handles the single confirm button of SimpleDialogFragment: it dismisses the dialog, then passes
 * the fragment's message to the callback's onConfirm if a callback is set.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final SimpleDialogFragment owner;
    ConfirmClickListener(SimpleDialogFragment owner){this.owner=owner;}
    public void onClick(View view){
owner.dismiss();
      if (owner.callback != null) {
            owner.callback.onConfirm(owner.message);
        }
    }
}
