/*
 * Callback interface with one no-argument method, onFinished, that returns nothing.
 */
package com.zalnera.androidphone.ui.ms.dmc;

public interface FinishCallback {
    void onFinished();
}
