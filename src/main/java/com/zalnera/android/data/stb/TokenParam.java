/*
 * Request fields for getToken; type defaults to getToken, while uid and serial start as null.
 */
package com.zalnera.android.data.stb;

public class TokenParam {
	public String type="getToken";
	public	String uid;
	public	String serial;
}
