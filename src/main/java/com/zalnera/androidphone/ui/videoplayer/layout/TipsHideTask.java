/*
 * Hides the tips view when run; showTips posts it with a three-second delay.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

class TipsHideTask implements Runnable {

  final PlayerControlPanel panel;

  TipsHideTask(PlayerControlPanel panel) {
    this.panel = panel;
  }

  @Override public void run() {
    panel.tipsView.setVisibility(View.GONE);
  }
}
