/*
 * Toggles face-stamping mode. Checking opens the face strip, puts the canvas into face mode,
 * disables undo and closes the size strip; unchecking hides the strip.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.View;
import android.widget.CompoundButton;

import com.zalnera.androidphone.layout.graffiti.GraffitiType;

class FaceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GraffitiActivity activity;

    FaceCheckListener(GraffitiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.faceScrollView.setVisibility(View.VISIBLE);
            this.activity.graffitiView.addWidget(GraffitiType.FACE_PIC,
                    -1, null, false);
            this.activity.undoButton.setClickable(false);
            this.activity.hideSizeSelector();
            
        } else {
            this.activity.faceScrollView.setVisibility(View.GONE);
            // Drawing mode and undo are restored only while controlGroup reports itself checkable;
            // otherwise unchecking just hides the strip and leaves the widget mode unchanged.
            if (this.activity.controlGroup.isCheckable()) {
                this.activity.undoButton.setClickable(true);
                this.activity.graffitiView.addWidget(GraffitiType.GRAFFITI,
                        -1, null, false);
            }
        }
    }
}
