package com.zalnera.android.data.model;

/**
 * A push message as stored (table push): its item id as title and its body as content.
 */
public class PushItem {
	public String title;
	public String content;
}
