/*
 * Receives whether a looked-up name or phone is already registered.
 */
package com.zalnera.androidphone.ui.login;

interface ExistCallback {
    void onResult(boolean result);
}
