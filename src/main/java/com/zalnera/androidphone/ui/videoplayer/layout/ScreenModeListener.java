/*
 * Sends the chosen screen mode to the controller call and then always saves a mode to
 * DisplayPrefs, even when nothing was sent. The full and pull buttons keep the starting value 1,
 * the three scale buttons save the same code they send, and any other id saves 0 without a call.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.widget.RadioGroup;

import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.vas.gamecenter.R;

class ScreenModeListener implements RadioGroup.OnCheckedChangeListener {
	final PlayerControlPanel panel;
    ScreenModeListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // the fill mode is stored as full screen
        int mode = 1;
        if(checkedId == R.id.screen_full) {
            panel.controller2.controlCall.setScreenMode(1);
        } else if(checkedId == R.id.screen_pull) {
            panel.controller2.controlCall.setScreenMode(2);
        } else if(checkedId == R.id.screen_100) {
            panel.controller2.controlCall.setScreenMode(0);
            mode = 0;
        } else if(checkedId == R.id.screen_75) {
            panel.controller2.controlCall.setScreenMode(3);
            mode = 3;
        } else if(checkedId == R.id.screen_50) {
            panel.controller2.controlCall.setScreenMode(4);
            mode = 4;
        } else {
            mode = 0;
        }
        DisplayPrefs.saveScreenMode(panel.controller2.getContext(), mode);
    }
}
