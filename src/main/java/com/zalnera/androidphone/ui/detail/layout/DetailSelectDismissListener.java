/*
 * Turns the select view's site arrow back down when the dialog closes. It was opened by the parent
 * click listener, and it reaches the view through that listener's field.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.DialogInterface;

import com.zalnera.vas.gamecenter.R;

class DetailSelectDismissListener implements DialogInterface.OnDismissListener {
    final DetailSelectClickListener parent;

    DetailSelectDismissListener(DetailSelectClickListener parent) {
        this.parent = parent;
    }

    public void onDismiss(DialogInterface dialog) {
        parent.view.siteRightImage.setImageResource(R.drawable.triangle_black_down);
    }
}
