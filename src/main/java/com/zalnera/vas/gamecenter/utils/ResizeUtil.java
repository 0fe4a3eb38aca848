/*
 * Scales a size from a 720-pixel-wide layout to the screen width; for example, size 100 on a
 * 1080-wide screen gives 1080 * 100 / 720 = 150.
 */
package com.zalnera.vas.gamecenter.utils;

import android.app.Activity;

import com.zalnera.android.util.DeviceInfo;

public class ResizeUtil {
	
	public static int getScaledSize(Activity act,float size){
		
		float width = DeviceInfo.getScreenWidth(act);
		float height = DeviceInfo.getScreenHeight(act);
		
		return (int) (width * size / 720);
		
	}

}
