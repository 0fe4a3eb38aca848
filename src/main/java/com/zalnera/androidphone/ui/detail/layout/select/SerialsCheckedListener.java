/*
 * Turns a radio check in SerialsSelectView into a page switch. The checked button's tag is parsed
 * as a page index, the owner's pager moves to that page, the grid is redrawn with that page's
 * items, and the owner's listener, if set, is told. Nothing happens while the owner has no pager.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnera.android.network.ParseUtil;

class SerialsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SerialsSelectView owner;

    SerialsCheckedListener(SerialsSelectView owner) {
        this.owner = owner;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radio = (RadioButton) owner.findViewById(checkedId);
        if (owner.pager != null) {
            owner.pager.setPageIndex((ParseUtil.parseInt(radio.getTag().toString())));
            owner.showGrid(owner.pager.getCurrentPageItems());
            if(owner.listener != null){
                owner.listener.onChanged();
            }
        }
    }
}
