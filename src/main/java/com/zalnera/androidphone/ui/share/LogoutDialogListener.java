/*
 * Confirms a logout: logs the share target out, then refreshes the parent's settings list so the
 * row shows its login label again.
 */
package com.zalnera.androidphone.ui.share;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final ShareItemClickListener parent;
    private final ShareHandler target;

    LogoutDialogListener(ShareItemClickListener parent, ShareHandler target) {
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        target.logout();
        parent.adapter.notifyDataSetChanged();
    }
}
