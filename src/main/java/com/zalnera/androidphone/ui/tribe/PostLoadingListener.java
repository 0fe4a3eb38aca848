/*
 * Host callback; TribePostHandler passes true after a successful send and false after a failed
 * one.
 */
package com.zalnera.androidphone.ui.tribe;

/**
 * 发帖loading监听器
 */
interface PostLoadingListener {

    void onLoadingChanged(boolean loading);
}
