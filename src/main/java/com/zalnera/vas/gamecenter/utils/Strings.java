package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.zalnera.android.network.ParseUtil;

import java.math.BigDecimal;

/**
 * Formatting helpers that round floats, render byte sizes as M or K, shorten counts into units of
 * 万, and copy trimmed text to the clipboard.
 */
public class Strings {
	public static float roundFloat(float f, int s) {
		float result = 0;
		try {
			// BigDecimal(f) holds the exact binary value of f, so 2.675f can round down. NaN or
			// infinity throws here, and the method then returns 0.
			BigDecimal b = new BigDecimal(f);
			result = b.setScale(s, BigDecimal.ROUND_HALF_UP).floatValue();// 保留s位小数
			// 表示用四舍五入的方式去舍入
		} catch (Exception e) {
			Logs.logError(e.toString());
		}

		return result;
	}

	public static String formatSize(long size) {
		BigDecimal big_size = new BigDecimal(size);
		float f = big_size.divide(new BigDecimal(1 * 1024 * 1024), 2, BigDecimal.ROUND_UP).floatValue();
		String rs = "";
		// Sizes up to exactly 1 MB fall to the K branch. For example, 1572864 bytes gives "1.5  M
		// ", while 1048576 bytes gives "1024.0  K ". Both divisions round up at two decimals.
		if (f > 1) {
			rs = f + "  M ";
		} else {
			f = big_size.divide(new BigDecimal(1 * 1024), 2, BigDecimal.ROUND_UP).floatValue();
			rs = f + "  K ";
		}
		return rs;
	}
	
	public static String formatCount(String count_str) {
		if(TextUtils.isEmpty(count_str)){
			count_str="";
		}else{
			int rs = ParseUtil.parseInt(count_str);
			// For example, "12345" gives r = 1 and 2345 / 1000 = 2, so the result is "1.2万".
			// Values below 10000 come back unchanged.
			int r = rs/10000;
			if(rs>=10000){
				count_str = r+"."+(rs%10000)/1000+"万";
			}
		}
		return count_str;
	}
	
	@SuppressWarnings("deprecation")
	public static void copyToClipboard(String text,Context context){
		android.text.ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(text.trim());
	}
}
