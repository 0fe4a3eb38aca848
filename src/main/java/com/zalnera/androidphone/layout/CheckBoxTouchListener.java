package com.zalnera.androidphone.layout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * {@link View.OnTouchListener} of the compound button.
 * This class supports {@link CheckBox} and {@link RadioButton}.
 */
class CheckBoxTouchListener implements View.OnTouchListener {
	private final CompoundButton button;

	CheckBoxTouchListener(RadioGroup radioGroup, CompoundButton button) {
		this.radioGroup = radioGroup;
		this.button = button;
	}

	final RadioGroup radioGroup;

	/**
	 * Every touch is consumed, so the button's own click handling never runs. Checkboxes toggle
	 * only on ACTION_UP; radio buttons are checked only on ACTION_UP too.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(button instanceof CheckBox
				&& event.getAction()==MotionEvent.ACTION_UP){
			boolean checked
			= !button.isChecked();//the checkbox state to be set
			// The group is checkable only when nothing is checked yet or this same button is.
			if(radioGroup.checkedButton==null
					|| radioGroup.checkedButton==button){
				radioGroup.setCheckable(true);
			} else{
				radioGroup.setCheckable(false);
			}
			
			button.setChecked(checked);
			radioGroup.setCheckedId(checked ? button.getId() : View.NO_ID);
			radioGroup.uncheckOthers(button);
			if (radioGroup.onCheckedChangeListener != null) {
				radioGroup.onCheckedChangeListener.onCheckedChanged(
						radioGroup, button.getId());
			}
			// checkedButton is kept even after this checkbox is unchecked.
			if (checked) {
				radioGroup.checkedButton = button;
			}
		} else if (button instanceof RadioButton
				&& event.getAction()==MotionEvent.ACTION_UP){
			button.setChecked(true);
			radioGroup.setCheckedId(button.getId());
			radioGroup.uncheckOthers(button);
			if (radioGroup.onCheckedChangeListener != null) {
				radioGroup.onCheckedChangeListener.onCheckedChanged(
						radioGroup, button.getId());
			}
			if(radioGroup.checkedButton==null
					|| radioGroup.checkedButton==button){
				radioGroup.setCheckable(true);
			}
			radioGroup.checkedButton = button;
		}
		return true;
	}
}
