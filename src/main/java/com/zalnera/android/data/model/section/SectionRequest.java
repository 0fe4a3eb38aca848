package com.zalnera.android.data.model.section;

/**
 * The request of a section (program) list: the channel type and platform, and optionally the
 * channel key, a flag, the page and the version.
 */
public class SectionRequest {

	public String type;
	public String platform;
	public String key;
	public String flag;
	public String page;
	public String version;

	public SectionRequest(String type, String platform, String key) {
		this.type = type;
		this.platform = platform;
		this.key = key;
	}

	public SectionRequest(String type, String platform, String key, String flag, String page, String version) {
		this(type, platform, key);
		this.flag = flag;
		this.page = page;
		this.version = version;
	}
}
