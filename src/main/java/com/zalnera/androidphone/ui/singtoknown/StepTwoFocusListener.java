package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StepTwoFocusListener implements android.view.View.OnFocusChangeListener{

    StepTwoFocusListener(final RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the soft keyboard on focus and hides it on blur. Does nothing without an input
     * manager.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(activity.inputMethodManager == null)
            return;
        if(hasFocus)
            activity.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        else
            activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final RegisterStepTwoActivity activity;
}
