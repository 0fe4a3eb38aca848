/*
 * Mutable record of one resolved video: its id, web page URL, source site, CDN address, duration
 * and file length, each set and read through its own accessor. toString shows only the web and CDN
 * URLs, separated by CRLF.
 */
package com.zalnera.android.player.virtual;

/**
 * 虚拟播放信息
 */
public class VirtualPlayInfo {
	
	private String vid;
	
	private String webUrl;
	
	/**
	 * Sites constants map to numeric ids through VirtualChannelUtils.getSiteById, where id 1 is
	 * the first constant.
	 */
	private Sites site;
	
	private String cdnUrl;
	
	private float duration;
	
	private int fileLength;
 	
	public String getCdnUrl() {
		return cdnUrl;
	}

	public float getDuration() {
		return duration;
	}

	public int getFileLength() {
		return fileLength;
	}

	public Sites getSite() {
		return site;
	}

	public String getVid() {
		return vid;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setCdnUrl(String cdnUrl) {
		this.cdnUrl = cdnUrl;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}

	public void setSite(Sites site) {
		this.site = site;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	@Override
	public String toString() {
		return "weburl="+webUrl+"\r\ncdnUrl="+cdnUrl;
	}

}
