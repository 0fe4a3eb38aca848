/*
 * Receives the outcome of a SimpleDialogFragment button press; onConfirm gets the dialog's message
 * text.
 */
package com.zalnera.androidphone.videorecoder.view;

public interface DialogCallback {

    public abstract void onConfirm(String message);

    public abstract void onCancel();

}
