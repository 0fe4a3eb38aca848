package com.zalnera.android.data.handler.vip;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.handler.dip.DipMultiChannelDetailHandler;
import com.zalnera.android.data.model.player.MultiChannelResult;
import com.zalnera.android.network.HttpUtils;

/**
 * The pay (DIP) details of a channel's sub-channels.
 */
public class MultiChannelInfoRequest extends DipMultiChannelDetailHandler {

	public MultiChannelInfoRequest(Context context, Bundle params) {
		url = "http://api.vip.video.example/dip/channel/multi?" + HttpUtils.generateQuery(params);
	}

	public MultiChannelResult fetch() {
		MultiChannelResult result = new MultiChannelResult();
		parseMultiChannelDetail(result, HttpUtils.request(url, (Bundle) null).getData());
		return result;
	}
}
