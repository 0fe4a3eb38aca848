/*
 * Reacts to the colour toggle. Checking it switches the canvas to freehand drawing, opens the
 * colour strip, re-enables undo and closes the pen size strip; unchecking only hides the colour
 * strip.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.View;
import android.widget.CompoundButton;

import com.zalnera.androidphone.layout.graffiti.GraffitiType;

class ColorCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GraffitiActivity activity;

    ColorCheckListener(GraffitiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.graffitiView.addWidget(GraffitiType.GRAFFITI,
                    -1, null, false);
            this.activity.colorScrollView.setVisibility(View.VISIBLE);
            this.activity.undoButton.setClickable(true);
            // Closing the size strip here keeps only one option panel open at a time.
            this.activity.hideSizeSelector();
        } else {
            this.activity.colorScrollView.setVisibility(View.GONE);
        }
    }
}
