/*
 * Click listener that only dismisses the dialog it was given; onClick does not touch the stored
 * activity.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener
  implements View.OnClickListener
{
  private final Dialog dialog;
  final MyChannelDetailActivity activity;

     DismissDialogClickListener(MyChannelDetailActivity activity, Dialog dialog)
  {
       this.activity = activity;

       this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
