package com.zalnera.android.util;

import java.util.regex.Pattern;

/** Mobile phone numbers of the mainland plan: 11 digits starting with 1, the carrier told by the prefix. */
public class PhoneUtil {
	public enum TYPE {
		CHINA_MOBILE, CHINA_UNICOM, CHINA_NET, VIRTUAL_ISP, OTHER
	}

	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern MOBILE = Pattern.compile("^1(3[4-9]|47|5[0-27-9]|78|8[2-478])\\d{8}$");
	private static final Pattern UNICOM = Pattern.compile("^1(3[0-2]|45|5[56]|76|8[56])\\d{8}$");
	private static final Pattern NET = Pattern.compile("^1(33|53|77|8[019])\\d{8}$");
	private static final Pattern VIRTUAL = Pattern.compile("^17[01]\\d{8}$");

	public static boolean isPhoneNum(String s) {
		return s != null && PHONE.matcher(s.trim()).matches();
	}

	public static boolean isPhoneNumber(String s) {
		return isPhoneNum(s);
	}

	public static TYPE getPhoneType(String s) {
		if (s == null) {
			return TYPE.OTHER;
		}
		s = s.trim();
		if (VIRTUAL.matcher(s).matches()) {
			return TYPE.VIRTUAL_ISP;
		}
		if (MOBILE.matcher(s).matches()) {
			return TYPE.CHINA_MOBILE;
		}
		if (UNICOM.matcher(s).matches()) {
			return TYPE.CHINA_UNICOM;
		}
		if (NET.matcher(s).matches()) {
			return TYPE.CHINA_NET;
		}
		return TYPE.OTHER;
	}
}
