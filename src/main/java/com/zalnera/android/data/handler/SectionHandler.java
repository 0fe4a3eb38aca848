package com.zalnera.android.data.handler;

/**
 * A section of the game centre's recommendations: its id and the address of its items.
 */
public class SectionHandler {
	public String id;
	public String url;

	public SectionHandler(String id, String url) {
		this.id = id;
		this.url = url;
	}
}
