package com.zalnera.android.data.model;

import java.util.ArrayList;

/**
 * A sync list of one user and device as the sync server answers it, with the server's time of
 * the answer.
 */
public class SyncRoot {

	public String user;
	public String uuid;
	public String device;
	public String deviceHistory;
	/** Server time (ms) of the last sync, and the elapsed-realtime clock when it was read. */
	public long lastSyncTime;
	public long serverTime;
	public ArrayList<SyncItem> items = new ArrayList<SyncItem>();
}
