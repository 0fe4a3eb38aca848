/*
 * Dims the image while pressed by setting alpha 100, and restores 255 otherwise, each time the
 * drawable state changes, unless effectDisabled is set.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.android.util.imageloader.AsyncImageView;

/**
 * 自带触摸效果的图片（透明度）
 */
public final class TouchEffectImageView extends AsyncImageView {
	private boolean effectDisabled;

	public TouchEffectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (!effectDisabled) {
			if (isPressed()) {
				// setAlpha takes the 0 to 255 scale here, so 100 is about 39 percent opacity.
				setAlpha(100);
			} else {
				setAlpha(255);
			}
		}
	}

}
