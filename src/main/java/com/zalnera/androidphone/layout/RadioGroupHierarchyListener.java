package com.zalnera.androidphone.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * Hierarchy change listener to track the event of the {@link RadioGroup}.
 * The listener observes the child views of the RadioGroup and sets the
 * listener to every {@link RadioButton} which belongs to the RadioGroup.
 */
class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    final RadioGroup group;
    ViewGroup.OnHierarchyChangeListener passThroughListener;
    
    RadioGroupHierarchyListener(RadioGroup radioGroup) {
        this.group = radioGroup;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only direct RadioButton children are wired; buttons nested deeper are not.
        if(parent == this.group && child instanceof RadioButton) {
            // The group tracks the checked button by id, so a button without one gets its
            // hashCode.
            if(child.getId() == View.NO_ID) {
                child.setId(child.hashCode());//use the hashcode while no defined ID.
            }

            ((RadioButton)child).setOnCheckedChangeListener(this.group.checkedChangeListener);
        }

        // Receives every add, including children that are not RadioButtons.
        if(this.passThroughListener != null) {
            this.passThroughListener.onChildViewAdded(parent, child);
        }

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Clearing the listener stops a removed button from changing the group's state.
        if(parent == this.group && child instanceof RadioButton) {
            ((RadioButton)child).setOnCheckedChangeListener(null);
        }

        if(this.passThroughListener != null) {
            this.passThroughListener.onChildViewRemoved(parent, child);
        }

    }
}
