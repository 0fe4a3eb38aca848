/*
 * Callback told whether a grade refresh fetched and stored new data.
 */
package com.zalnera.androidphone.ui.login;

public interface GradeCallback {
	public void onRefreshed(boolean success);
}
