/*
 * Parsed getToken reply; fields start empty, so absent tags leave empty strings.
 */
package com.zalnera.android.data.stb;

public class TokenResult {
	public String flag = "";
	public	String token = "";
	public	String msg = "";
}
