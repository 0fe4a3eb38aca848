/*
 * Base for one-shot GET requests: execute fetches getUrl with params through HttpUtils and hands
 * the body to the subclass parse method.
 */
package com.zalnera.android.data.handler;

import android.os.Bundle;

import com.zalnera.android.network.HttpUtils;

import org.json.JSONException;

public abstract class RequestHandler<Result> {

	protected abstract Result parse(String data) throws JSONException;

	protected abstract String getUrl();
	
	protected Bundle params;
	
	public RequestHandler(Bundle params){
		this.params = params;
	}
	
	public Result execute(){
		try {
			String data = HttpUtils.httpGets(getUrl(), params).getData();
			return parse(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
