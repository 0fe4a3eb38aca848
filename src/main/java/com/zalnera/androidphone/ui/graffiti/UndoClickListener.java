package com.zalnera.androidphone.ui.graffiti;

import android.view.View;

/**
 * The undo key: takes back the last pen stroke.
 */
class UndoClickListener implements View.OnClickListener {
    final GraffitiActivity activity;

    UndoClickListener(GraffitiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.graffitiView != null) {
            activity.graffitiView.finishDrawing();
        }
    }
}
