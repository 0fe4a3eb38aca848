/*
 * Declares a single callback that asks an implementer to reload its data.
 */
package com.zalnera.androidphone.ui.category;

public interface ReloadCallback {
    public void onReload();
}
