/*
 * Supplies the preview flag added to signed play requests; as written it always returns "0".
 */
package com.zalnera.android.data.unicom.chinaunicom;

import android.content.Context;

public class UnicomConstants {

	/**
	 * 获取预览标识
	 */
	public static String getPreviewFlag(Context context) {
		String previewFlag = "0";
		if (UnicomConfig.getFrom(context)==99) {
		}
		return previewFlag;
	}  
}
