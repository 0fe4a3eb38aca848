/*
 * Takes over finger-lift handling for a single button in a RadioGroup. It sets the button's
 * checked state and keeps the group's checked id, checkedButton and listener in step. Every touch
 * event is consumed.
 */
package com.zalnera.androidphone.layout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

class RadioGroupTouchListener implements View.OnTouchListener {
	final RadioGroup group;
	private final View view;

	RadioGroupTouchListener(RadioGroup radioGroup, View view) {
		this.group = radioGroup;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A checkbox toggles on finger lift and can be unchecked; a radio button is checked on
		// finger lift and stays checked.
		if (view instanceof CheckBox && event.getAction() == MotionEvent.ACTION_UP) {
			boolean isChecked = !((CheckBox) view).isChecked();
			// This is decided before the check state changes: the group is made checkable only
			// when nothing is checked yet or this view is already the checked button.
			if (null != group.checkedButton && group.checkedButton != view)
				group.setCheckable(false);
			else
				group.setCheckable(true);

			((CheckBox) view).setChecked(isChecked);
			// Unchecking a CheckBox leaves the group at NO_ID, but checkedButton still points to
			// it, because it is only reassigned when checked.
			if (isChecked)
				group.setCheckedId(view.getId());
			else
				group.setCheckedId(View.NO_ID);
			group.uncheckOthers((CheckBox) view);
			// The listener receives the view's id even when the box was just unchecked.
			if (null != group.onCheckedChangeListener)
				group.onCheckedChangeListener.onCheckedChanged(group, view.getId());
			if (isChecked)
				group.checkedButton = (CheckBox) view;
		} else if (view instanceof RadioButton && event.getAction() == MotionEvent.ACTION_UP) {
			if (null != group.checkedButton && group.checkedButton != view)
				group.setCheckable(false);
			else
				group.setCheckable(true);
			((RadioButton) view).setChecked(true);
			group.setCheckedId(view.getId());
			group.uncheckOthers((RadioButton) view);
			if (null != group.onCheckedChangeListener)
				group.onCheckedChangeListener.onCheckedChanged(group, view.getId());
			group.checkedButton = (RadioButton) view;
		}

		// Returning true consumes down and move events too, so the button's own click handling is
		// not triggered.
		return true;
	}
}
