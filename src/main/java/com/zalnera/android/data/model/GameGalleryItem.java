/*
 * Extends Cover into a gallery entry with a game id, a string id, a link, public screenshot and
 * icon URLs, and five tj strings that start as "". It inherits Cover's toString, which prints none
 * of these added fields. Its tj fields share names with GameListItem's but are separate, because
 * this class does not extend GameListItem.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * <h1>种类: 数据 - 包装 - 简单包装类</h1>
 */
public class GameGalleryItem extends Cover implements Serializable {

	/**
	 * Changing this value stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = -1961703917567719698L;

	private String gid;
	private String id;
	private String link;
	public String screenshot;
	public String iconUrl;
	private String tjClick = "";
	private String tjDownload = "";
	private String tjDownsuc = "";
	private String tjInstall = "";
	private String tjInstallsuc = "";
	

	public String getGid() {
		return gid;
	}

	public String getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getTjClick() {
		return tjClick;
	}

	public String getTjDownload() {
		return tjDownload;
	}

	public String getTjDownsuc() {
		return tjDownsuc;
	}

	public String getTjInstall() {
		return tjInstall;
	}

	public String getTjInstallsuc() {
		return tjInstallsuc;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	
	public void setId(String id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setTjClick(String tjClick) {
		this.tjClick = tjClick;
	}

	public void setTjDownload(String tjDownload) {
		this.tjDownload = tjDownload;
	}
	public void setTjDownsuc(String tjDownsuc) {
		this.tjDownsuc = tjDownsuc;
	}
	public void setTjInstall(String tjInstall) {
		this.tjInstall = tjInstall;
	}
	public void setTjInstallsuc(String tjInstallsuc) {
		this.tjInstallsuc = tjInstallsuc;
	}


}
