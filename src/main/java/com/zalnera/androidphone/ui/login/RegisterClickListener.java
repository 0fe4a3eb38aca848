/*
 * Opens RegisterActivity for a result, carrying over the FAST_PREF flag from the login screen's
 * intent.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // A missing extra is forwarded as false.
        intent.putExtra("FAST_PREF", activity.getIntent().getBooleanExtra("FAST_PREF", false));
        // The outcome returns to LoginActivity under request code 16.
        activity.startActivityForResult(intent, 16);
    }
}
