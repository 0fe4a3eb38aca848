package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

class StepTwoFocusListener implements android.view.View.OnFocusChangeListener{

    StepTwoFocusListener(final RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the soft keyboard on focus and hides it on blur. 1 and 2 are InputMethodManager's
     * SHOW_IMPLICIT and HIDE_NOT_ALWAYS flags. Does nothing without an input manager.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(activity.inputMethodManager == null)
            return;
        if(hasFocus)
            activity.inputMethodManager.showSoftInput(view, 1);
        else
            activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }

    final RegisterStepTwoActivity activity;
}
