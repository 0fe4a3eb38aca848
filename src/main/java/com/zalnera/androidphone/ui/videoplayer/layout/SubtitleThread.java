/*
 * Polling thread that keeps the subtitle view in step with playback. Every 100 ms it reads the
 * position from positionSource and moves the subtitle iterator. It sends SubtitleHandler a show
 * message when the current cue begins, or a clear message when no cue applies. The view's cleared
 * and pendingShow flags make sure each show or clear is sent once per change, not on every tick.
 * The loop ends when the view's running flag turns false, when stopped is set, or on any
 * exception.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.os.Bundle;
import android.os.Message;

import com.zalnera.android.util.LogUtils;

class SubtitleThread extends Thread {
    /**
     * Set from outside to end the loop. It is checked in the loop condition and again right after
     * each sleep.
     */
    public boolean stopped;
    final SubtitleTextView subtitleView;

    SubtitleThread(SubtitleTextView view) {
        super();
        subtitleView = view;
    }

    public void run() {
        LogUtils.error("---subtitle thread worked...");
        while (subtitleView.running && !stopped) {
            try {
                Thread.sleep(100L);
                if (stopped) {
                    break;
                }
                // With no subtitles loaded, one clear is sent, then the loop idles until subtitles
                // appear.
                if (subtitleView.subtitles == null) {
                    if (!subtitleView.cleared) {
                        subtitleView.handler.sendEmptyMessage(2000);
                        subtitleView.cleared = true;
                    }
                    continue;
                }
                if (subtitleView.running && subtitleView.enabled && subtitleView.currentSubtitle != null && subtitleView.positionSource != null && subtitleView.subtitleIterator != null) {
                    long fromTime = subtitleView.currentSubtitle.getFromTime();
                    long toTime = subtitleView.currentSubtitle.getToTime();
                    int position = subtitleView.positionSource.getCurrentPosition();
                    subtitleView.subtitleIterator.seekTo(position);
                    // Example with a cue from 1000 to 3000 ms: position 3100 moves to the next cue
                    // and arms pendingShow; position 1500 sends the text once; position 500 sends
                    // one clear.
                    if ((long)position >= toTime) {
                        subtitleView.currentSubtitle = subtitleView.subtitleIterator.next();
                        subtitleView.pendingShow = true;
                    } else
                    if ((long)position >= fromTime) {
                        if (subtitleView.pendingShow) {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("text", subtitleView.currentSubtitle.getData());
                            message.setData(bundle);
                            message.what = 2001;
                            subtitleView.handler.sendMessage(message);
                            subtitleView.cleared = false;
                            subtitleView.pendingShow = false;
                        }
                    } else
                    if (!subtitleView.cleared) {
                        subtitleView.handler.sendEmptyMessage(2000);
                        subtitleView.cleared = true;
                    }
                }
                // If there is no current cue, the view is cleared once.
                if (subtitleView.currentSubtitle == null && !subtitleView.cleared) {
                    subtitleView.handler.sendEmptyMessage(2000);
                    subtitleView.cleared = true;
                }
            } catch (Exception exception) {
                break;
            }
        }
        LogUtils.error("---subtitle thread end...");
    }
}
