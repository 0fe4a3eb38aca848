/*
 * Image view that dims itself to alpha 100 of 255 while pressed and restores full alpha otherwise,
 * unless the flag switches this effect off.
 */
package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.android.util.imageloader.AsyncImageView;

public final class GameTouchEffectImageView extends AsyncImageView
{

	public GameTouchEffectImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		if(!dontShowAlphaState)
			if(isPressed())
				setAlpha(100);
			else
				setAlpha(255);
	}

	public void setDontShowAlphaState(boolean dontShowAlphashState)
	{
		dontShowAlphaState = dontShowAlphashState;
	}

	/**
	 * False by default, so pressing dims the image.
	 */
	private boolean dontShowAlphaState;
}
