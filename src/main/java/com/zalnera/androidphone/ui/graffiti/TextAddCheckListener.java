/*
 * Toggles text mode. Checking closes the size strip, adds a text widget, applies the stored pen
 * colour and disables undo. Unchecking, while controlGroup is checkable, returns to drawing mode,
 * removes the text widgets and re-enables undo.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.widget.CompoundButton;

import com.zalnera.androidphone.layout.graffiti.GraffitiSettings;
import com.zalnera.androidphone.layout.graffiti.GraffitiType;

class TextAddCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GraffitiActivity activity;

    TextAddCheckListener(GraffitiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.hideSizeSelector();
            this.activity.graffitiView.addWidget(GraffitiType.FACE_TEXT, -1,
                    null, true);
            // The stored pen colour is applied after the text widget is added.
            this.activity.graffitiView.setColor(GraffitiSettings.getPenColor(this.activity));
            this.activity.undoButton.setClickable(false);   
        } else {
            // If controlGroup is not checkable, unchecking leaves the text widget and the undo
            // state unchanged.
            if(this.activity.controlGroup.isCheckable()){
                this.activity.graffitiView.addWidget(GraffitiType.GRAFFITI, -1,
                        null, false);
                this.activity.graffitiView.removeWidgetOfType(GraffitiType.FACE_TEXT,false);
                this.activity.undoButton.setClickable(true);
            }
        }
    }
}
