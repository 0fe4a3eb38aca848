/*
 * Holds one tribe category as plain text fields, an enabled flag and a timestamp, plus a list of
 * child categories so categories can nest into a tree.
 */
package com.zalnera.android.data.achievement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部落分类
 * 
 */
public class TribeCategory implements Serializable {
	
	/**
	 * Kept as text, unlike the int id of Achievement.
	 */
	private String id;
	private String name;
	private String code;
	private String pic;
	private String bigPic;
	private String summary;
	private String desc;
	private String icon;
	private String version;
	/**
	 * Stays 0 until setTimestamp is called; no unit is enforced here.
	 */
	private long timestamp;
	/**
	 * False by default; isEnabled reports whatever was last set.
	 */
	private boolean enabled;
	private String url;
	private String label;
	private String linkUrl;
	private String note;
	private String extra;
	/**
	 * Starts as an empty list rather than null, so getChildren can be iterated without a null
	 * check.
	 */
	private List<TribeCategory> children = new ArrayList<TribeCategory>();
	
	public String getId() {
		return id;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getBigPic() {
		return bigPic;
	}
	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getLabel() {
		return label;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getVersion() {
		return version;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public String getSummary() {
		return summary;
	}
	public void setLinkUrl(String link) {
		this.linkUrl = link;
	}
	/**
	 * Returns the live list, not a copy, so callers add children by mutating it; there is no
	 * setter to replace it.
	 */
	public List<TribeCategory> getChildren() {
		return children;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
}
