/*
 * Applies a pen size pick: the checked button's Integer tag, one of the activity's penSizes, goes
 * to graffitiView.setBrushSize.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.View;
import android.widget.RadioGroup;

class PenSizeSelectListener implements RadioGroup.OnCheckedChangeListener {
    final GraffitiActivity activity;

    PenSizeSelectListener(GraffitiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View view = group.findViewById(checkedId);
        // A missing view, an untagged button or a null graffitiView leaves the brush size
        // unchanged.
        if (view != null) {
            if (view.getTag() != null) {
                int size = (Integer) view.getTag();
                if (this.activity.graffitiView != null) {
                    this.activity.graffitiView
                            .setBrushSize(size);
                }
            }

        }
    }
}
