/*
 * Applies a palette pick: each colour RadioButton is tagged with its whole palette row, where
 * index 1 becomes the brush colour and index 0 the swatch drawn on the colour toggle.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.View;
import android.widget.RadioGroup;

class ColorSelectListener implements RadioGroup.OnCheckedChangeListener {
    final GraffitiActivity activity;

    ColorSelectListener(GraffitiActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View view = group.findViewById(checkedId);
        // Children without a tag are ignored, and the swatch still updates when graffitiView is
        // null.
        if (view.getTag() != null) {
            int[] cs = (int[]) view.getTag();
            if (this.activity.graffitiView != null) {
                this.activity.graffitiView.setColor(cs[1]);
            }
            this.activity.colorCheck
                    .setCheckBoxBackground(cs[0]);
        }
    }
}
