/*
 * When clicked, opens the dialog supplied by the owning select view's state listener. It turns the
 * site arrow image upward and registers a dismiss listener that turns the arrow back down.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;
import android.view.View;

import com.zalnera.vas.gamecenter.R;

class DetailSelectClickListener implements View.OnClickListener {
    final DetailSelectView view;

    DetailSelectClickListener(DetailSelectView view) {
        this.view = view;
    }

    public void onClick(View view) {
        Dialog selectDialog = this.view.stateListener.createDialog();
        this.view.siteRightImage.setImageResource(R.drawable.triangle_black_up);
        selectDialog.setOnDismissListener(new DetailSelectDismissListener(this));
    }
}
