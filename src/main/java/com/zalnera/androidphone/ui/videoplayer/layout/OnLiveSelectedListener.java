/*
 * Callback through which the live selection listeners report a chosen programme.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

public interface OnLiveSelectedListener{
	public void onLiveSelected(String itemName,String id,String date, String time);
}
