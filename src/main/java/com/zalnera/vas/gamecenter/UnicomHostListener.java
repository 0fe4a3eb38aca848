package com.zalnera.vas.gamecenter;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader.UnicomListener;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.ConfigUtil;

class UnicomHostListener implements UnicomListener {

	private final Context context;

	UnicomHostListener(Context context) {
		this.context = context;
	}

	@Override
	public String getHost() {
		return ConfigUtil.getUnicomIP(context);
	}

	@Override
	public boolean isUnicom() {
		return UnicomHttpUtil.useUnicomIp(context);
	}

}
