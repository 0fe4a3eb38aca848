/*
 * Hides a PlayerLogo and either starts loading the image named by the config's "png" URL or clears
 * the image when there is no config.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.view.View;

import com.zalnera.android.data.model.BoxPlayResult;

class LogoUrlLoader implements Runnable {
	
	private final BoxPlayResult logoInfo;

	final PlayerLogo logo;

	LogoUrlLoader(final PlayerLogo logo, final BoxPlayResult logoInfo) {
		super();
		this.logo = logo;
		this.logoInfo = logoInfo;
	}

	@Override
	public void run() {
		logo.setVisibility(View.INVISIBLE);
		// The old info is dropped before the check, so a null result or one without a config
		// leaves logo.logoInfo null.
		logo.logoInfo = null;
		if (logoInfo == null || logoInfo.logoConfig == null) {
            logo.setImageUrl(null);
			return;
        }

		logo.logoInfo = logoInfo;
		// Only the "png" entry of the image map is used.
		String url = logoInfo.logoConfig.imageUrls.get("png");
		logo.setImageUrl(url);
	}

}
