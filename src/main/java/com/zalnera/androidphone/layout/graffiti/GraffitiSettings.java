/*
 * Holds graffiti pen options: a fixed palette that pairs a button drawable with an ARGB color,
 * saving and loading the chosen pen color in preferences, and a check on whether a graffiti tool
 * may be used for a given count of face-text items.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.Context;

import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.vas.gamecenter.R;

public class GraffitiSettings {
	
	private static String penColorKey = "penColor";
	private static String colorKey = "color";
	
	public static int[][] noColors = new int[][] {};
	
	/**
	 * Each row is {drawable resource id, ARGB color}, so index 1 of a row is the value to pass to
	 * setPenColor.
	 */
	public static int[][] colorPalette = new int[][] { 
		{ R.drawable.graffiti_color_1_btn, 0xffffffff }, // 白色
		{ R.drawable.graffiti_color_2_btn, 0xffff0000 }, // 红色
		{ R.drawable.graffiti_color_3_btn, 0xffffcc00 }, // 土黄色
		{ R.drawable.graffiti_color_4_btn, 0xffffff01 }, // 黄色
		{ R.drawable.graffiti_color_5_btn, 0xff66cc00 }, // 绿色
		{ R.drawable.graffiti_color_6_btn, 0xff00CCFE }, // 粉蓝色
		{ R.drawable.graffiti_color_7_btn, 0xff9933ff }, // 紫色
		{ R.drawable.graffiti_color_8_btn, 0xff000000 }, // 黑色
		};
	
	/**
	 * 获取画笔颜色
	 * @param context
	 * @return 画笔颜色
	 */
	public static int getPenColor(Context context) {
		// If no color has been saved, the default 0xffffff01 is returned, which is the color of
		// the fourth palette row.
		return PreferencesUtils.getPreference(context, colorKey, penColorKey, 0xffffff01);
	}
	
	/**
	 * 保存画笔颜色
	 * @param context
	 * @param color
	 */
	public static void setPenColor(Context context, int color) {
		PreferencesUtils.setPreferences(context, colorKey, penColorKey, color);
	}
	
	/**
	 * For all four GraffitiType values the result is false once faceTextNum is 1 or more. So
	 * FACE_TEXT with 0 gives true and GRAFFITI with 2 gives false, and a null type gives true.
	 */
	public static boolean isToolAllowed(GraffitiType graffitiType,
			int faceTextNum) {
		if (graffitiType == GraffitiType.GRAFFITI && faceTextNum >= 1) {
			return false;
		} else if (graffitiType == GraffitiType.FACE_PIC && faceTextNum >= 1) {
			return false;
		} else if(graffitiType == GraffitiType.FACE_TEXT && faceTextNum >= 1) {
			return false;
		}  else if (graffitiType == GraffitiType.BG && faceTextNum >= 1) {
			return false;
		}
		return true;
	}
}
