/*
 * Public platform, language, channel, extra and version strings, all null until assigned.
 */
package com.zalnera.android.data.model.param;

public class ProtocalParam {

	public String platform;

	public String lang;

	public String channel;

	public String extra;

	public String version;
}
