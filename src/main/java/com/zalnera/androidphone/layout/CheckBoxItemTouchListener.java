/*
 * Consumes every touch on a checkbox row. When a CheckBox button's finger lifts, it flips the
 * state through the CheckBoxItem view and records the new id in the shared RadioGroup. It then
 * unchecks the group's other buttons and notifies the group's listener. Returning true keeps the
 * button's own click handling from running.
 */
package com.zalnera.androidphone.layout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * {@link View.OnTouchListener} of the {@link CheckBoxItem} which is
 * associated with the compound button.
 */
class CheckBoxItemTouchListener implements View.OnTouchListener {
	private final CompoundButton button;
	private final View checkBoxView;

	CheckBoxItemTouchListener(RadioGroup radioGroup, CompoundButton button,
			View checkBoxView) {
		this.radioGroup = radioGroup;
		this.button = button;
		this.checkBoxView = checkBoxView;
	}

	final RadioGroup radioGroup;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(button instanceof CheckBox
				&& event.getAction()==MotionEvent.ACTION_UP){
			boolean checked
			= !button.isChecked();//the checkbox state to be set
			// setCheckable gets true only when the group had no checked button yet or this same
			// button was the checked one.
			if(radioGroup.checkedButton==null
					|| radioGroup.checkedButton==button){
				radioGroup.setCheckable(true);
			} else{
				radioGroup.setCheckable(false);
			}
			((CheckBoxItem)checkBoxView).setChecked(checked);
			radioGroup.setCheckedId(checked ? button.getId() : View.NO_ID);
			radioGroup.uncheckOthers(button);
			if (radioGroup.onCheckedChangeListener != null) {
				radioGroup.onCheckedChangeListener.onCheckedChanged(
						radioGroup, button.getId());
			}
			if (checked) {
				// checkedButton is updated only on a check, so unchecking leaves it pointing at
				// this button.
				radioGroup.checkedButton = button;
			}
		}
		return true;
	}
}
