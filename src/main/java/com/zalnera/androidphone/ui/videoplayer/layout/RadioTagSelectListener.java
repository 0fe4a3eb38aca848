/*
 * Selects a player from the checked radio button's tag, parsed with ParseUtil.parseInt, then hides
 * the right panel.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.widget.RadioGroup;

import com.zalnera.android.network.ParseUtil;

class RadioTagSelectListener implements RadioGroup.OnCheckedChangeListener {
	final PlayerControlPanel panel;
    RadioTagSelectListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared group reports -1, and there is no button to read a tag from.
        if(checkedId != -1) {
            panel.controller2.controlCall.selectPlayer(ParseUtil.parseInt("" + group.findViewById(checkedId).getTag()));
            panel.hideRightPanel();
        }
    }
}
