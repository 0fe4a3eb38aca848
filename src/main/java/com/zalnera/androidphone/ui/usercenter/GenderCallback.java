/*
 * Receives the gender chosen in a picker, as an int.
 */
package com.zalnera.androidphone.ui.usercenter;

public interface GenderCallback {
	void onGenderSelected(int gender);
}
