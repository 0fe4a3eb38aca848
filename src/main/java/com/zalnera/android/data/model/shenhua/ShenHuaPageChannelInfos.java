/*
 * Bundles a channel list with a list of Type entries, each Type carrying its own Item list, so one
 * object holds both parts of a page's data.
 */
package com.zalnera.android.data.model.shenhua;

import com.zalnera.android.data.model.ChannelList;

import java.util.ArrayList;

public class ShenHuaPageChannelInfos {
	
	private ChannelList	infos;
	private ArrayList<Type>		typeList;
	
	public ChannelList getInfos() {
		return infos;
	}

	public ArrayList<Type> getTypeList() {
		return typeList;
	}

	public void setInfos(ChannelList infos) {
		this.infos = infos;
	}

	public void setTypeList(ArrayList<Type> typeList) {
		this.typeList = typeList;
	}

}
