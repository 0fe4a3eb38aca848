/*
 * Integer codes 0 to 3 for an app package's install or download state.
 */
package com.zalnera.vascommon.util;

public class ApkUtil {

	public static int STATUS_NOT_INSTALLED = 0;
	public static int STATUS_INSTALLED = 1;
	public static int STATUS_NEED_UPDATE = 2;
	public static int STATUS_DOWNLOADING = 3;
}
