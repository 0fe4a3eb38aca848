package com.zalnera.android.data.common;

/**
 * The platforms under their other name: each constant is the very constant of {@link DataCommon.PLATFORM}
 * (one enum, two names), so DevicePlatform.ANDROID3 == DataCommon.PLATFORM.ANDROID3.
 */
public interface DevicePlatform {
	DataCommon.PLATFORM ANDROID_PHONE = DataCommon.PLATFORM.ANDROID_PHONE;
	DataCommon.PLATFORM ANDROID3 = DataCommon.PLATFORM.ANDROID3;
	DataCommon.PLATFORM IPHONE3 = DataCommon.PLATFORM.IPHONE3;
	DataCommon.PLATFORM ANDROID_PAD = DataCommon.PLATFORM.ANDROID_PAD;
	DataCommon.PLATFORM ANDROID_TV = DataCommon.PLATFORM.ANDROID_TV;
	DataCommon.PLATFORM ANDROID_TV3 = DataCommon.PLATFORM.ANDROID_TV3;
	DataCommon.PLATFORM SILVERLIGHT = DataCommon.PLATFORM.SILVERLIGHT;
	DataCommon.PLATFORM HONEY = DataCommon.PLATFORM.HONEY;
	DataCommon.PLATFORM PPBOX = DataCommon.PLATFORM.PPBOX;
}
