/*
 * Click listener that closes the dialog and then starts the login flow from the given Activity,
 * passing request value 1 and no extra bundles.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.zalnera.androidphone.auth.PPTVAuth;

class LoginDialogClickListener
  implements View.OnClickListener
{
  private final Dialog dialog;
  private final Activity context;
  final MyChannelDetailActivity activity;

     LoginDialogClickListener(MyChannelDetailActivity activity, Dialog dialog, Activity context)
  {
       this.activity = activity;

       this.dialog = dialog;

       this.context = context;
  }

  @Override
  public void onClick(View view)
  {
    // The dialog is dismissed before login starts, so it is not left open behind the login screen.
    dialog.dismiss();
    PPTVAuth.login(context, 1, new Bundle[0]);
  }
}
