/*
 * Holds only a private log tag string and declares no methods.
 */
package com.zalnera.android.data.video_segment;

public class ServerDtInfoService {
	private final String tag = "ServerDtInfoService";
}
