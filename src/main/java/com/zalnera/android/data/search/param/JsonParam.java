/*
 * Base for request parameters that each own one JSON object, created empty and printed by
 * toString.
 */
package com.zalnera.android.data.search.param;

import org.json.JSONObject;

public abstract class JsonParam {

	private JSONObject json;
	
	public JsonParam () {
		json = new JSONObject();
	}
	
	protected JSONObject get() {
		return json;
	}
	
	@Override
	public String toString() {
		return json.toString();
	}
	
}
