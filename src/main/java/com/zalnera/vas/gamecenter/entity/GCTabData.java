/*
 * Generic tab container pairing a tab's name, type, display flags and location code with a list of
 * T items. In this code it holds game, gift or message entries.
 */
package com.zalnera.vas.gamecenter.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GCTabData<T> implements Serializable {

    private static final long serialVersionUID = -3531511619306109292L;
    public String tabType;
    public String modShow;
    public String appShow;
    public String tabName;
    public String locationCode;
    public ArrayList<T> dataList;

    /**
     * Prints the two show flags, the list and the location code, but not tabType or tabName, under
     * the label GCDataList.
     */
    @Override
    public String toString() {
        return "GCDataList [modShow=" + modShow + ", appShow=" + appShow + ", dataList=" + dataList + ", locationCode="
                + locationCode + "]";
    }

}
