/*
 * Builds a dialog on request and returns it to the caller.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Dialog;

public interface DialogProvider {

    Dialog createDialog();

}
