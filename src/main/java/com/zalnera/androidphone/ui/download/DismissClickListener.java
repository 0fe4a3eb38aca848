/*
 * Dialog button listener that closes the dialog through FileExplorerActivity.closeDialog,
 * whichever button was pressed.
 */
package com.zalnera.androidphone.ui.download;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
    final FileExplorerActivity activity;
    
    DismissClickListener(FileExplorerActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        FileExplorerActivity.closeDialog(dialog);
    }
}
