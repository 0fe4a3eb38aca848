/*
 * Receives the province and city names chosen in the address picker.
 */
package com.zalnera.androidphone.ui.usercenter;

public interface LocationCallback {
	void onLocationSelected(String province, String city);
}
