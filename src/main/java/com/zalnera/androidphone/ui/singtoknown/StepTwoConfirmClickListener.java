/*
 * Submits the registration form through the activity when the confirm button is clicked.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

class StepTwoConfirmClickListener implements android.view.View.OnClickListener{
    final RegisterStepTwoActivity activity;

    StepTwoConfirmClickListener(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegistration();
    }
}
