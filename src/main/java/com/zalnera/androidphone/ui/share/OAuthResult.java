package com.zalnera.androidphone.ui.share;

import android.app.Activity;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

/**
 * Ends an authorization screen on the main thread: RESULT_OK after a saved token, otherwise a
 * failure toast and RESULT_CANCELED.
 */
class OAuthResult implements Runnable {
    private final OAuthActivity activity;
    private final boolean success;

    OAuthResult(OAuthActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    static void post(OAuthActivity activity, boolean success) {
        if (success) {
            activity.notifySuccess();
        } else {
            activity.notifyFailure();
        }
        activity.runOnUiThread(new OAuthResult(activity, success));
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (!success) {
            Toast.makeText(activity, R.string.share_login_fail, Toast.LENGTH_SHORT).show();
        }
        activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
