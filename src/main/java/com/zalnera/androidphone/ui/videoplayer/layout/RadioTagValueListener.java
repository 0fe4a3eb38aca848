/*
 * Reads the checked radio button's tag as an integer, stores it in the controller's cachedIndex,
 * applies that index through applySelectedValue, and hides the right panel.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.widget.RadioGroup;

import com.zalnera.android.network.ParseUtil;

class RadioTagValueListener implements RadioGroup.OnCheckedChangeListener {
	final PlayerControlPanel panel;
    RadioTagValueListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Skipping -1 matters because a cleared group has no checked view, so findViewById would
        // find nothing to take a tag from.
        if(checkedId != -1) {
            panel.controller2.cachedIndex = ParseUtil.parseInt("" + group.findViewById(checkedId).getTag());
            panel.controller2.controlCall.applySelectedValue(panel.controller2.cachedIndex);
            panel.hideRightPanel();
        }
    }
}
