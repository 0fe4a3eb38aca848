/*
 * Static settings for play-code requests: a key, a deprecated platform name, a list of jump hosts,
 * and connect and read timeouts, each set to 10000. It declares no methods.
 */
package com.zalnera.android.player;

public class PlayCodeUtil {

	private static String secretKey = "SECRET_KEY_PLACEHOLDER";
	@Deprecated
	public static String  platform = "aphone";
	/** 跳转服务器地址 */
	private static String[] jumpHosts = {
			"host-a.example", "host-b.example", "host-c.example" ,
			"203.0.113.1"
	};

	/** 连接超时 */
	private static int connectTimeout = 10000;

	/** 读取数据超时 */
	private static int readTimeout = 10000;

}
