/*
 * Overrides dispatchMessage directly, so only code 1 does anything: it initializes and refreshes
 * the recommend view. Code 2 from RecommendLoadThread is ignored.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {
    final DetailRecommendView view;

    RecommendHandler(DetailRecommendView view) {
        this.view = view;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 1:
                view.init();
                view.refresh();
                break;
            default:
                break;
        }
    }
}
