/*
 * Turns a radio-group choice into the danmu overlap setting: the yes button passes true and the no
 * button passes false to the panel's controller call, while any other checked id changes nothing.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.widget.RadioGroup;

import com.zalnera.vas.gamecenter.R;

class DanmuOverlapListener implements RadioGroup.OnCheckedChangeListener {
	final PlayerControlPanel panel;
    DanmuOverlapListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.danmu_overlap_yes == checkedId) {
            panel.controller2.controlCall.setDanmuOverlap(true);
        } else if(R.id.danmu_overlap_no == checkedId) {
            panel.controller2.controlCall.setDanmuOverlap(false);
        }
    }
}
