/*
 * Holds up to four text fields split from a config string.
 */
package com.zalnera.android.data.config;

public class ConfigEntry {
	
	public String first;  
	public String second;
	public String third;
	public String fourth;
	
}
