/*
 * Handles clicks from the rate dialog: for a TextView it resets all three rate buttons to black,
 * turns the clicked view blue and hands it to onRateSelected. Views that are not TextViews are
 * ignored, so the dialog stays open for them.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.view.View;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class RateClickListener implements View.OnClickListener {
    final DataRateDialog dialog;

    RateClickListener(DataRateDialog dataRateDialog) {
        this.dialog = dataRateDialog;
    }

    public void onClick(View view) {
        if((view instanceof TextView)){
            dialog.lowButton.setTextColor(dialog.getContext().getResources().getColor(R.color.detail_black));
            dialog.middleButton.setTextColor(dialog.getContext().getResources().getColor(R.color.detail_black));
            dialog.highButton.setTextColor(dialog.getContext().getResources().getColor(R.color.detail_black));
            ((TextView)view).setTextColor(dialog.getContext().getResources().getColor(R.color.detail_blue));
            dialog.onRateSelected((TextView)view);
        }
    }
}
