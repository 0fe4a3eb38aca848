package com.zalnera.androidphone.ui.tribe;

/**
 * 回调
 * 
 */
public interface ActionCallback {
    /**
     * 操作回调
     */
    void onAction();
}
