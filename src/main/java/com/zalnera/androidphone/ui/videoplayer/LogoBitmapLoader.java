/*
 * Applies an already loaded bitmap to a PlayerLogo and places it. As a Runnable, it sets the
 * image, works out the size from the logo's config, pins the logo to one corner of a
 * RelativeLayout parent with margins, and makes it visible. Finally it reports the chosen size to
 * the logo's layout listener. It reads logo.logoInfo.logoConfig, so that must be non-null when run
 * executes. It also casts the logo's context to Activity.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.androidphone.common.ScreenUtils;

class LogoBitmapLoader implements Runnable {
	private final Bitmap bitmap;

	final PlayerLogo logo;

	LogoBitmapLoader(final PlayerLogo logo, final Bitmap bitmap) {
		super();
		this.logo = logo;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		logo.setImageBitmap(bitmap);

		int bw = bitmap.getWidth();
    	int bh = bitmap.getHeight();

		// Scale the logo width relative to the screen when a ratio is given, keeping the aspect ratio
    	int w = bw;
    	// A ratio of zero or below keeps the bitmap's own width.
    	if (logo.logoInfo.logoConfig.widthRatio > 0)
    		w = (int) (ScreenUtils.getScreenWidth((Activity) logo.getContext()) * logo.logoInfo.logoConfig.widthRatio);

		// Height follows the bitmap's aspect ratio, with integer division truncating: a 200x100
		// bitmap scaled to w=540 gives h = 100*540/200 = 270.
		int h = bh * w / bw;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		
		// Both margins are fractions of the screen width, so marginY=0.02 on a 1080-wide screen
		// gives 21 px vertically as well.
		int x = (int) (ScreenUtils.getScreenWidth((Activity) logo.getContext()) * logo.logoInfo.logoConfig.marginX);
		int y = (int) (ScreenUtils.getScreenWidth((Activity) logo.getContext()) * logo.logoInfo.logoConfig.marginY);
		
		// Positions are matched ignoring case. Any other value, including null, falls through to
		// the top-right corner.
		if("lefttop".equalsIgnoreCase(logo.logoInfo.logoConfig.position)) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			lp.leftMargin = x;
			lp.topMargin = y;
		} else if("left_bottom".equalsIgnoreCase(logo.logoInfo.logoConfig.position)){
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			lp.leftMargin = x;
			lp.bottomMargin = y;
		} else if("rightbottom".equalsIgnoreCase(logo.logoInfo.logoConfig.position)) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			lp.rightMargin = x;
			lp.bottomMargin = y;
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			lp.rightMargin = x;
			lp.topMargin = y;
		}
		logo.setLayoutParams(lp);
		logo.setVisibility(View.VISIBLE);
		
		// The listener is optional. It receives the computed size, not the bitmap's own size.
		if (logo.layoutChangeListener != null)
			logo.layoutChangeListener.onLayoutChanged(w, h, logo.inMultiWindow);
	}

}
