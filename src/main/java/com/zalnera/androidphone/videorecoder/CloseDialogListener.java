/*
 * Callback for the exit dialog: confirming cancels the recording and closes the screen with a
 * cancelled result, and dismissing the dialog does nothing.
 */
package com.zalnera.androidphone.videorecoder;

import com.zalnera.androidphone.videorecoder.view.DialogCallback;

class CloseDialogListener implements DialogCallback {
    final VideoRecordActivity activity;

    CloseDialogListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String url) {
        activity.cancelRecording();
    }
}
