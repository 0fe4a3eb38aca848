/*
 * Hides the tips view when its close button is tapped.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

class TipsCloseListener implements View.OnClickListener {

  final PlayerControlPanel panel;

  TipsCloseListener(PlayerControlPanel panel) {
    this.panel = panel;
  }

  @Override public void onClick(View v) {
    panel.tipsView.setVisibility(View.GONE);
  }
}
