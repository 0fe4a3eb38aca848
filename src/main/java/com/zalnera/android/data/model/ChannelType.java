/*
 * Carries a channel type's id, name, default image, layer tag dimensions and tree-browsing flag
 * through get/set pairs, plus a public subtitle and description that start as "". Fields without a
 * modifier are package-private, so classes in this package can also write them directly.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

public class ChannelType implements Serializable{
	
    int id;
    String name;
    /** 频道对应的默认图片 */
    String image;
    
    /**
     * 频道分层内容定义
     */
    String[] tagDimesions;
    /** 是否支持树形逛法 , 默认false */
    boolean treeleftSupport = false;
    
    public String subtitle="";
    public String description="";
    
    
    public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getName() {
		return name;
	}
	/**
	 * Returns the stored array itself, so edits to its elements change this object.
	 */
	public String[] getTagDimesions() {
		return tagDimesions;
	}
	public boolean isTreeleftSupport() {
		return treeleftSupport;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTagDimesions(String[] tagDimesions) {
		this.tagDimesions = tagDimesions;
	}
	public void setTreeleftSupport(boolean treeleftSupport) {
		this.treeleftSupport = treeleftSupport;
	}
}
