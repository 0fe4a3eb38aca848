package com.zalnera.androidphone.ui.detail.layout;

/**
 * Told when the all-replies panel is closed.
 */
public interface RepliesCloseCallback {

    void onClose();
}
