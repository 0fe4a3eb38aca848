/*
 * Maps the checked radio button to a danmu position code sent through the panel's controller call:
 * the full-screen button sends 0, the top-screen button sends 1, and other ids are ignored.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.widget.RadioGroup;

import com.zalnera.vas.gamecenter.R;

class DanmuPositionListener implements RadioGroup.OnCheckedChangeListener {
	final PlayerControlPanel panel;
    DanmuPositionListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.danmu_full_screen == checkedId) {
            panel.controller2.controlCall.setDanmuPosition(0);
        } else if(R.id.danmu_top_screen == checkedId) {
            panel.controller2.controlCall.setDanmuPosition(1);
        }
    }
}
