/*
 * Passes share results from a handler back to the detail screen. OAuth results go straight to the
 * activity's proxy callback when one is set. A share result first closes the progress dialog,
 * re-enables the OK button and finishes the activity, then goes to the proxy.
 */
package com.zalnera.androidphone.ui.share;

class ShareDetailCallback implements ShareCallback {

    final ShareDetailActivity activity;

    ShareDetailCallback(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOAuthResult(int shareType, String resultCode) {
        if (activity.shareCallbackProxy != null) {
            activity.shareCallbackProxy.onOAuthResult(shareType, resultCode);
        }
    }

    @Override
    public void onShareResult(int shareType, int resultCode, String resultMessage) {
        activity.progressDialog.dismiss();
        activity.okButton.setEnabled(true);
        activity.finish();
        if (activity.shareCallbackProxy != null) {
            activity.shareCallbackProxy.onShareResult(shareType, resultCode, resultMessage);
        }
    }

}
