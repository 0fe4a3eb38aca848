/*
 * Click listener that flips the given ToggleButton's checked state each time the view it is
 * attached to is clicked.
 */
package com.zalnera.androidphone.utils;

import android.view.View;
import android.widget.ToggleButton;

class ToggleCheckListener implements View.OnClickListener {

    final AppHelper dialog;

    private final ToggleButton toggle;

    ToggleCheckListener(AppHelper dialog, ToggleButton toggle) {
        this.dialog = dialog;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        this.toggle.setChecked(!this.toggle.isChecked());
    }
}
