/*
 * Holds the download status that P2PEngineUtil.getPlayInfo reads; download stays null until it is
 * filled, and File has no fields.
 */
package com.zalnera.android.player;

/**
 * <download>
 * 	<speed/>
 * 	<area/>
 * 	<percent/>
 * 	<headpercent/>
 * </download>
 * */
public class PlayInfo {
	public Download download;

	public static class Download {
		public int speed;
		public int area;
		public int percent;
		public int headPercent;
	}
	
	public static class File {
	}

	
}
