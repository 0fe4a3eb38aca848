/*
 * Handles the pen size toggle. The size strip slides in or out to follow the check state, and
 * checking also switches the canvas to drawing mode and enables undo.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.widget.CompoundButton;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.graffiti.GraffitiType;

class SizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GraffitiActivity activity;

    SizeCheckListener(GraffitiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtils.error("gongdan sizeChangeClickListener: "
                + isChecked);
        activity.doSizeSelectorAnimation(isChecked);
        // Unchecking only hides the strip and leaves the current widget mode as it is.
        if (isChecked) {
            this.activity.graffitiView.addWidget(GraffitiType.GRAFFITI, -1,
                    null, false);
            this.activity.undoButton.setClickable(true);
        }
    }
}
