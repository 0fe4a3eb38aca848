/*
 * Keeps one id recorded per group: any button's check change unchecks the previously recorded id,
 * then stores this button's id as checkedId.
 */
package com.zalnera.androidphone.layout;

import android.widget.CompoundButton;

/**
 * Listener of the compound buttons.
 * 
 * <p>Ensures that only a single button can be checked.</p>
 */
class RadioGroupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    RadioGroupCheckedListener(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    final RadioGroup radioGroup;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!this.radioGroup.ignoreCheckedChange) {
        	// While the old button is being unchecked, the flag makes any check change reaching
        	// this listener return without work.
        	this.radioGroup.ignoreCheckedChange = true;
            if(radioGroup.checkedId != -1) {
            	radioGroup.setButtonChecked(radioGroup.checkedId, false);
            }
            this.radioGroup.ignoreCheckedChange = false;

            int id = buttonView.getId();
            this.radioGroup.setCheckedId(id);
        }
    }
}
