/*
 * Handles the cancel button of SimpleDialogFragment: it dismisses the dialog first, then calls the
 * callback's onCancel if a callback is set.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SimpleDialogFragment owner;
    CancelClickListener(SimpleDialogFragment owner){this.owner=owner;}
    public void onClick(View view){
owner.dismiss();
      if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
