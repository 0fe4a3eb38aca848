/*
 * Parsed authenticate reply: the response text fields plus collected Set-Cookie header values.
 */
package com.zalnera.android.data.stb;

import java.util.ArrayList;

public class AuthResult{
	public ArrayList<String> cookies;
	public String flag;
	public String msg;
	public String channelUrl;
	public String url;		
}
