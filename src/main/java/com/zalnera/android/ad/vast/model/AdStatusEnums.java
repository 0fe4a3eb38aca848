/*
 * Lists eleven ad lifecycle states, each carrying an int code equal to its declaration position,
 * from IDLE at 0 to ERROR at 10.
 */
package com.zalnera.android.ad.vast.model;

public enum AdStatusEnums {
	IDLE(0), INITED(1), REQUESTING(2),PREPAREING(3), PREPARED(4),
	PLAYING(5), PAUSE(6), ADERROR(7), ADFINISH(8), 
	STOP(9), ERROR(10);
	private int what;
	
	private AdStatusEnums(int w) {
		this.what = w;
	}
	public int getWhat() {
		return what;
	}
}
