package com.zalnera.android.data.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One record (favourite, watch record...) as the sync server lists it (SyncGetHandler) and as
 * SyncApi posts it back (toJson, same keys); kept in SyncDatabaseHelper with its local state
 * (dirty, syncStatus 1/2 modified, 3 removed).
 */
public class SyncItem {

	public String rowId;
	/** Data and list type the record belongs to (user, type of the sync URL). */
	public String user;
	public String type;
	public String uuid;
	public String device;
	public String deviceHistory;
	public String id;
	public String videoClassify;
	public String name;
	public String subName;
	public String subId;
	public long pos;
	public long duration;
	public long modifyTime;
	public int property;
	public String videoType;
	public String mode;
	public String act;
	public String catalog;
	public String mark;
	public String picInfo;
	public String vsTitle;
	public String vsValue;
	public int vt;
	public int state;
	public int deleted;
	public int dirty;
	public int updated;
	public int syncStatus;

	/** The record in the server's form. */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("UUID", uuid);
			json.put("Device", device);
			json.put("DeviceHistory", deviceHistory);
			json.put("Id", id);
			json.put("ClId", videoClassify);
			json.put("Name", name);
			json.put("SubName", subName);
			json.put("SubId", subId);
			json.put("Pos", String.valueOf(pos));
			json.put("Duration", String.valueOf(duration));
			json.put("ModifyTime", String.valueOf(modifyTime));
			json.put("Property", String.valueOf(property));
			json.put("VideoType", videoType);
			json.put("Mode", mode);
		} catch (JSONException e) {
			// put only throws for a null key
		}
		return json;
	}
}
