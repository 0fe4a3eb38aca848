/*
 * Shows the soft keyboard when a field gains focus and hides it when focus leaves, using the
 * activity's input method manager.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StepTwoFocusListener2 implements android.view.View.OnFocusChangeListener{

    StepTwoFocusListener2(final RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With no input method manager, focus changes leave the keyboard as it is.
        if(activity.inputMethodManager == null)
            return;
        if(hasFocus)
            activity.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        else
            activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final RegisterStepTwoActivity activity;
}
