/*
 * Handles a tap on one quality row: switches quality when the row differs from the current one,
 * then closes the panel.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.TextView;

class QualityItemClickListener implements View.OnClickListener {

  private final int itemValue;

  final PlayerControlPanel panel;

  QualityItemClickListener(PlayerControlPanel panel, int i) {
    this.panel = panel;
    itemValue = i;
  }

  @Override public void onClick(View v) {
    // The tag is the Integer value that showPlayerSelect stored on each row.
    int value = (Integer) v.getTag();
    if (value != itemValue) {
      panel.controller2.controlCall.changeQuality(value);
      // The label is updated right away with the tapped row's text.
      panel.qualityText.setText(((TextView) v).getText());
    }
    panel.hideRightPanel();
  }
}
