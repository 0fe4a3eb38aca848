package com.zalnera.android.data.model;

/**
 * type decides whether file or stream supplies the items BoxPlay2.getItem returns.
 */
public class BoxPlay2$Channel {
    public String channelId;
    public String channelDesc;
    /**
     * 3: PPVod files
     * 4: ZalneRa 2
     */
    public String type;
    public BoxPlay2$Channel$File file;
    public BoxPlay2$Channel$Stream stream;
    public BoxPlay2$Channel$Point points;
    public String channelName;
    public String channelRemark;
    public int sortOrder;
    
    
    public long updateTime = 0;
}
