/*
 * Asks for confirmation before all search history is cleared. Cancel only closes the dialog.
 * Confirm hands off to ClearHistoryConfirmListener, which gets this listener and through it
 * historyView.
 */
package com.zalnera.androidphone.ui.search;

import android.app.AlertDialog;
import android.view.View;

import com.zalnera.vas.gamecenter.R;

class ClearHistoryClickListener implements View.OnClickListener {

  final SearchHistoryView historyView;

  ClearHistoryClickListener(SearchHistoryView historyView) {
    this.historyView = historyView;
  }

  @Override
  public void onClick(View v) {
    // Builds the dialog on historyView.context, so that view must be attached to a live window
    // when the click arrives.
    AlertDialog.Builder dialog = new AlertDialog.Builder(historyView.context);
    dialog.setTitle(R.string.dialog_title);
    dialog.setMessage(R.string.delete_all_msg);
    dialog.setNegativeButton(R.string.cancel, null);
    dialog.setPositiveButton(R.string.confirm, new ClearHistoryConfirmListener(this));
    dialog.show();
  }

}
