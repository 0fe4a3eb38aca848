/*
 * Receives removal callbacks from graffitiView and keeps the toolbar in step with the canvas. A
 * removed face widget unchecks the selected face button. A removed text widget unchecks the text
 * toggle and, once neither face nor text mode is active, returns to drawing mode with undo
 * enabled.
 */
package com.zalnera.androidphone.ui.graffiti;

import com.zalnera.androidphone.layout.graffiti.BaseWidget;
import com.zalnera.androidphone.layout.graffiti.GraffitiType;
import com.zalnera.androidphone.layout.graffiti.WidgetListener;

class FaceWidgetListener implements WidgetListener {

    final GraffitiActivity activity;
    FaceWidgetListener(GraffitiActivity activity){
        this.activity = activity;
    }
    @Override
    public void onWidgetRemoved(BaseWidget widget) {
        if (widget != null) {
            GraffitiType type = widget.getWidgetType();
            if (type == GraffitiType.FACE_PIC) {
                if (this.activity.faceContainer != null) {
                    // A null selectedFace means no face was picked, so there is no button to
                    // uncheck.
                    if (this.activity.selectedFace != null) {
                        this.activity.selectedFace.setChecked(false);
                        // Face widgets are brought back to the front only while face or text mode
                        // is still active.
                        if (this.activity.faceCheck.isChecked()||
                                this.activity.textAddCheck.isChecked()) {
                            this.activity.graffitiView.bringWidgetsToFront(GraffitiType.FACE_PIC);
                        }
                    }
                }

            } else if (type == GraffitiType.FACE_TEXT) {
                // Unchecking textAddCheck also notifies TextAddCheckListener, which runs before
                // the mode check below.
                this.activity.textAddCheck.setChecked(false);
                if (!this.activity.faceCheck.isChecked() && 
                        !this.activity.textAddCheck.isChecked()) {
                    this.activity.graffitiView.addWidget(GraffitiType.GRAFFITI,
                            -1, null, false);
                    this.activity.undoButton.setClickable(true);
                }
            }

        }

    }

    /**
     * Selection needs no toolbar change, so this callback does nothing.
     */
    @Override
    public void onWidgetSelected(BaseWidget widget) {
    }

}
