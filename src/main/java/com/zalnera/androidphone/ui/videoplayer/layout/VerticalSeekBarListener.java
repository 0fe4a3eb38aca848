/*
 * Listener for a VerticalSeekBar, with callbacks for drag start, progress change and drag stop;
 * fromUser is passed with each change.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

public interface VerticalSeekBarListener {
    public void onStartTracking(VerticalSeekBar seekBar);
    public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);
    public void onStopTracking(VerticalSeekBar seekBar);
}
