/*
 * Callback contract for MRAID ad events: ready, expand with its properties, visibility changes,
 * errors and close.
 */
package com.zalnera.android.ad.mraid;

public interface MraidEventListener {
    void onClose();
    void onError(String message);
    void onExpand(String url, ExpandProperties properties);
    void onReady();
    void onVisibilityChanged(boolean isVisible);
}
