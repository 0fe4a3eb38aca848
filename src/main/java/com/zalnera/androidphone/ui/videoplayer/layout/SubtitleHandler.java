/*
 * Receives SubtitleThread's messages on the looper of the thread that creates it. Message 2000
 * hides and empties the subtitle view, and 2001 shows the "text" string from the message bundle.
 * Any message that arrives after running turns false is dropped.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SubtitleHandler extends Handler {
    final SubtitleTextView subtitleView;

    SubtitleHandler(SubtitleTextView view) {
        super();
        subtitleView = view;
    }

    public void handleMessage(Message message) {
        if (!subtitleView.running) {
            return;
        }
        switch (message.what) {
            case 2000:
                subtitleView.setVisibility(View.INVISIBLE);
                subtitleView.setText("");
                break;
            case 2001:
                String s = message.getData().getString("text");
                // Skips the update when the same text is already shown.
                if (!subtitleView.getText().equals(s)) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(s);
                    subtitleView.invalidate();
                }
                break;
            default:
                break;
        }
    }
}
