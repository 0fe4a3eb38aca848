// Stand-in for the streaming SDK (com.zalnera.streamingsdk.PPStreamingSDK, outside native code that cannot be had):
// it opens no stream: every open answers an empty play url, so callers fall back to the play address they already hold.
package com.zalnera.streamingsdk;

import java.util.concurrent.atomic.AtomicLong;

public class PPStreamingSDK {
	public static String cpuArch;
	public static String libPath;
	public static String logPath;
	public static boolean logOn;
	private static final AtomicLong ids = new AtomicLong();

	public static class ResponseInfo {
		public String playUrl;
		public String playInfo;
		public String bipInfo;
	}

	public static class NextStreamingInfo {
		public int reasonType;
		public String param;
	}

	public static class CloseInfo {
		public int closeType;
		public String param;
	}

	public static boolean setConfig(String params) {
		return true;
	}

	public static long openStreaming(String params, ResponseInfo response) {
		response.playUrl = "";
		return ids.incrementAndGet();
	}

	public static boolean getNextStreaming(long id, NextStreamingInfo info, ResponseInfo response) {
		response.playUrl = "";
		return false;
	}

	public static void closeStreaming(long id) {
	}

	public static void closeStreaming(long id, CloseInfo info) {
	}

	public static void freeMemory() {
	}
}
