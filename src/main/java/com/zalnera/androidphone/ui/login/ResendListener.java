/*
 * Resends the binding mail by disabling the resend control and replaying a click on the bind
 * button, so the same validation and request run again; BindMailHandler re-enables resend after
 * each reply.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.vas.gamecenter.R;

class ResendListener implements View.OnClickListener {
    final BoundMailActivity activity;

    ResendListener(BoundMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        activity.findViewById(R.id.btn_bd).performClick();
    }
}
