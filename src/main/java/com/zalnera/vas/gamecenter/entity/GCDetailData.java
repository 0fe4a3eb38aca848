/*
 * Groups three tab lists for one detail response: gift tabs, game tabs and message tabs. Each
 * GCTabData carries its own typed item list.
 */
package com.zalnera.vas.gamecenter.entity;

import java.util.ArrayList;

public class GCDetailData {

    /**
     * All three lists start null and change only through their setters, and each getter returns
     * the stored list rather than a copy.
     */
    private ArrayList<GCTabData<GCGiftData>> tabGiftData ;
    private ArrayList<GCTabData<GCGameData>> tabInfoList ;
    private ArrayList<GCTabData<GCMsgData>> tabMsgList ;


    public ArrayList<GCTabData<GCGiftData>> getTabGiftData() {
        return tabGiftData;
    }


    public ArrayList<GCTabData<GCGameData>> getTabInfoList() {
        return tabInfoList;
    }


    public ArrayList<GCTabData<GCMsgData>> getTabMsgList() {
        return tabMsgList;
    }


    public void setTabGiftData(ArrayList<GCTabData<GCGiftData>> tabGiftData) {
        this.tabGiftData = tabGiftData;
    }


    public void setTabInfoList(ArrayList<GCTabData<GCGameData>> tabInfoList) {
        this.tabInfoList = tabInfoList;
    }


    public void setTabMsgList(ArrayList<GCTabData<GCMsgData>> tabMsgList) {
        this.tabMsgList = tabMsgList;
    }

}
