/*
 * Describes a cloud playback query whose own logic is only the request address; the inherited
 * handler sends it and handles the reply.
 */
package com.zalnera.android.data.achievement;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.handler.VideoDetailXmlHandler;

/**
 * 请求查询云回放数据的接口
 */
public class CloudPlayRequest extends VideoDetailXmlHandler {

	public CloudPlayRequest(Context context, Bundle params, Bundle cookies,
			int what) {
		super(context, params, null, cookies, what);
	}

	@Override
	public String buildUrl() {
		String temp = null;
		// A missing channelid becomes 0 and a missing type prints as null, because the Bundle
		// getters fall back to those values.
		temp = String.format(
				"http://share.mobile.streamco.example/cobra/proxy/v1/cloudplay?channelid=%d&type=%s",
				getParams().getInt("channelid"),
				getParams().getString("type"));
		return temp;
	}

}
