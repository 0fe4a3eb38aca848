/*
 * Shows the activity's loading dialog for message 0 and dismisses it for message 1, running on the
 * handler's thread; other codes are ignored.
 */
package com.zalnera.androidphone.ui;

import android.os.Handler;
import android.os.Message;

class BrowseByUrlHandler extends Handler {
    final BrowseByURLActivity activity;
    
    BrowseByUrlHandler(BrowseByURLActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // While the activity is paused, the request is dropped rather than queued, so a show
            // or dismiss sent then is lost.
            if (!activity.paused) {
                activity.loadingDialog.show();
            }
            break;
        case 1:
            if (!activity.paused) {
                activity.loadingDialog.dismiss();
            }
            break;
        }
    }
}
