package com.zalnera.androidphone.ui.search;

import android.content.DialogInterface;

/**
 * Clears the whole search history once the user confirmed.
 */
class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final ClearHistoryClickListener clickListener;

    ClearHistoryConfirmListener(ClearHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.historyView.historyDb.clearAll();
        clickListener.historyView.refreshHistory();
    }
}
