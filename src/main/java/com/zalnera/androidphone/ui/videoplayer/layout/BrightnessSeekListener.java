/*
 * Turns a seek bar's progress into the window's screen brightness, writing the new value to the
 * window on every change.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

  final PlayerControlPanel panel;
  private final Window window;

  BrightnessSeekListener(PlayerControlPanel panel,
      Window window) {
    this.panel = panel;
    this.window = window;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    WindowManager.LayoutParams lp = window.getAttributes();
    // Progress maps to a 0 to 1 fraction and is clamped to [0.01, 1], so 0 gives 0.01 rather than
    // a fully dark screen and 150 gives 1. This runs whether or not the change came from the user.
    float value = progress / 100f;
    if (value > 1f) {
      value = 1f;
    } else if (value < 0.01f) {
      value = 0.01f;
    }
    lp.screenBrightness = value;
    window.setAttributes(lp);
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
