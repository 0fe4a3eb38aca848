package com.zalnera.android.data.way;

/**
 * The current user as the WAY service knows him (see LocalDataStore).
 */
public class Account {
	public String userName;
	public String uid;
	/** the user's type and level (way_get usertype) */
	public int userType;
	public int level;
	/** the "cool" flag (way_get iscool), sent as the account's WAY type */
	public int id;
	public int wayType;
	public int fb;
}
