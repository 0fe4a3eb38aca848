package com.zalnera.androidphone.ui.login;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    NoOpTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    // consumes every touch so it does not reach the views below
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
