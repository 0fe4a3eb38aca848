/*
 * Bundles five independent data sets of one response: game tabs, messages, a gallery list, an
 * open-game list and a GCTongJi for the "more" entry. Each set is replaced and read as a whole
 * through its own accessor pair.
 */
package com.zalnera.vas.gamecenter.entity;

import java.util.ArrayList;

public class GCMainData {

	/**
	 * Every field starts null. Getters return the stored list itself, so a caller that edits it
	 * changes what later readers see.
	 */
	private ArrayList<GCTabData<GCGameData>> tabList;
  private ArrayList<GCMsgData> gcMsgDataList;
  private ArrayList<GCGameData> gcGalleryDataList;
  private GCTongJi moreTongJi;
  private ArrayList<GCGameData> gcOpenGameDataList;


  public ArrayList<GCGameData> getGcGalleryDataList() {
        return gcGalleryDataList;
    }

    public ArrayList<GCMsgData> getGcMsgDataList() {
        return gcMsgDataList;
    }

    public ArrayList<GCGameData> getGcOpenGameDataList() {
        return gcOpenGameDataList;
    }

    public GCTongJi getMoreTongJi() {
        return moreTongJi;
    }
    
    public ArrayList<GCTabData<GCGameData>> getTabList() {
        return tabList;
    }

    public void setGcGalleryDataList(ArrayList<GCGameData> gcGalleryDataList) {
        this.gcGalleryDataList = gcGalleryDataList;
    }

    public void setGcMsgDataList(ArrayList<GCMsgData> gcMsgDataList) {
        this.gcMsgDataList = gcMsgDataList;
    }

    public void setGcOpenGameDataList(ArrayList<GCGameData> gcOpenGameDataList) {
        this.gcOpenGameDataList = gcOpenGameDataList;
    }

    public void setMoreTongJi(GCTongJi moreTongJi) {
        this.moreTongJi = moreTongJi;
    }

    public void setTabList(ArrayList<GCTabData<GCGameData>> tabList) {
        this.tabList = tabList;
    }
    
}
