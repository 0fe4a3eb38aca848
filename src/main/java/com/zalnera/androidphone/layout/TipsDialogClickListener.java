/*
 * Dialog button listener that opens the category web page for the TipModel captured when the
 * listener was built, whichever button was pressed.
 */
package com.zalnera.androidphone.layout;

import android.content.DialogInterface;

import com.zalnera.android.data.tip.TipModel;

class TipsDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final TipsView tipsView;
    private final TipModel pendingData;

    TipsDialogClickListener(TipsView view, TipModel data) {
        tipsView = view;
        pendingData = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        tipsView.openCategoryWeb(pendingData);
    }
}
