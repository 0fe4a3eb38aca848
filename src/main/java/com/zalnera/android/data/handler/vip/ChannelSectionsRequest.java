package com.zalnera.android.data.handler.vip;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.handler.dip.DipLiveDetailHandler;
import com.zalnera.android.data.model.player.ChannelSectionsResult;
import com.zalnera.android.network.HttpUtils;

/**
 * The pay (DIP) details of a live channel's sections, or of the given sections (sectionids).
 */
public class ChannelSectionsRequest extends DipLiveDetailHandler {

	public ChannelSectionsRequest(Context context, Bundle params, boolean bySectionIds) {
		url = "http://api.vip.video.example/dip/" + (bySectionIds ? "sections" : "channel/sections") + "?"
				+ HttpUtils.generateQuery(params);
	}

	public ChannelSectionsResult fetch() {
		ChannelSectionsResult result = new ChannelSectionsResult();
		parseLiveDetail(result, HttpUtils.request(url, (Bundle) null).getData());
		return result;
	}
}
