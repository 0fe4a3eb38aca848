package com.zalnera.androidphone.layout;

/**
 * Stored in RadioGroup.onCheckedChangeListener; check(int) itself never calls it.
 */
public interface RadioGroup$OnCheckedChangeListener {
    /**
     * <p>Called when the checked radio button has changed.</p>
     * 
     * @param group the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     */
    void onCheckedChanged(RadioGroup group, int checkedId);
}
