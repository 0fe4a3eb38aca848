package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;

/**
 * The play answer of one video asked of a given play host (its headers carry the host name when
 * the host is an IP); the answer is read as by VideoDetailXmlHandler.
 */
public class PlayWithHostHandler extends VideoDetailXmlHandler {

	public PlayWithHostHandler(Context context, String vid, Bundle params, String playHost, Bundle headers, int timeoutSeconds) {
		super(context, withId(params, vid), playHost, headers, timeoutSeconds);
	}

	private static Bundle withId(Bundle params, String vid) {
		Bundle all = params == null ? new Bundle() : new Bundle(params);
		all.putString("id", vid);
		return all;
	}
}
