package com.zalnera.android.data.way;

/**
 * One user's WAY constants from the way server (table way_get): the user type, whether the user
 * counts as a "cool" (active) user, the area and the day/night windows.
 */
public class WAYGet {
	public String username;
	public int iscool;
	public String areacode;
	public String localcode;
	public long time;
	public long dctime;
	public long boottime;
	public int daytype;
	public int nightbeg;
	public int nightend;
	public int usertype;
}
