/*
 * Told whether the error report was submitted, not whether checks passed.
 */
package com.zalnera.androidphone.ui.check;

public interface CheckListener {
    void onCheckFinished(boolean success);

}
