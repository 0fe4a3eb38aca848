/*
 * Dispatches messages for BriefIntroFragment: message 1, which EpisodeIntroLoader sends after
 * storing an episode intro, calls refreshIntro, and every other code is ignored.
 */
package com.zalnera.androidphone.ui.detail;

import android.os.Handler;
import android.os.Message;

class BriefIntroHandler extends Handler {

    final BriefIntroFragment fragment;

    BriefIntroHandler(BriefIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            this.fragment.refreshIntro();
            break;
        }
    }
}
