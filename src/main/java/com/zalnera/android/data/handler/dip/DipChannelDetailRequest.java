package com.zalnera.android.data.handler.dip;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.model.dip.DipChannelDetailModel;
import com.zalnera.android.data.model.dip.DipChannelModel;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.network.HttpUtils;

/**
 * 单点付费频道详情: a pay-per-view (DIP) channel's prices and whether the user bought it and until when,
 * as the detail page's purchase state.
 */
public class DipChannelDetailRequest extends DipChannelDetailHandler {

	public DipChannelDetailRequest(Context context, Bundle params) {
		url = "http://api.vip.video.example/dip/channel/detail?" + HttpUtils.generateQuery(params);
	}

	public PlayerState fetch() {
		DipChannelDetailModel detail = get();
		PlayerState state = new PlayerState();
		DipChannelModel channel = detail.getChannel();
		if (channel != null) {
			state.setVideoInfo(new PlayerState.VideoInfo(channel.getChannelID(), channel.getListPrice()));
			state.setPriceInfo(new PlayerState.PriceInfo(channel.getListPrice(), channel.getVipPrice()));
			state.setTrialInfo(new PlayerState.TrialInfo(channel.getVodFreeTime()));
		}
		long valid = detail.getUserBuyedValidTime();
		// the server gives seconds or milliseconds
		long validMillis = valid < 100000000000L ? valid * 1000 : valid;
		state.setPaid(valid > 0);
		state.setExpired(valid > 0 && validMillis < System.currentTimeMillis());
		return state;
	}
}
