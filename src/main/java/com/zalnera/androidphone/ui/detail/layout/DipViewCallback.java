/*
 * Two-action callback that the Dip view's primary and secondary buttons call as onConfirm and
 * onCancel.
 */
package com.zalnera.androidphone.ui.detail.layout;

public interface DipViewCallback {
    
    void onConfirm();
    void onCancel();

}
