/*
 * Single-method callback with no arguments and no result, used to signal an action.
 */
package com.zalnera.androidphone.ui.detail.layout;

public interface ActionCallback {
	void onAction();
}
