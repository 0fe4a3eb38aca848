package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** A click on a BackButton closes the activity that shows it. */
class BackButtonClickListener implements View.OnClickListener {
    private final BackButton button;

    BackButtonClickListener(BackButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Context context = button.getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
