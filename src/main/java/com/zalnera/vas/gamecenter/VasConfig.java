/*
 * Holds two global boolean flags, both false until some code assigns them.
 */
package com.zalnera.vas.gamecenter;

public class VasConfig {
	public static boolean logEnabled = false;

	public static boolean appInitialized = false;
}
