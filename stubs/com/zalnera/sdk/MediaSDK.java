// Stand-in for the P2P media server SDK (com.zalnera.sdk.MediaSDK, outside native code): keeps what it is told; no local port is served.
package com.zalnera.sdk;

import java.util.HashMap;
import java.util.Map;

public class MediaSDK {
	private static final Map<String, String> config = new HashMap<String, String>();
	private static final Map<String, String> playInfo = new HashMap<String, String>();

	public static short getPort(String protocol) {
		return 0;
	}

	public static void setPlayInfo(Object id, String playerKey, String info) {
		playInfo.put(String.valueOf(id), info);
	}

	public static void setConfig(String module, String section, String key, String value) {
		config.put(module + "/" + section + "/" + key, value);
	}

	public static String getPPBoxVersion() {
		return "0.0.0";
	}
}
