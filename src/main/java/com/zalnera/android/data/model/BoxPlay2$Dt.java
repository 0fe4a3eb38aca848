package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * index is matched against ft. An empty port makes buildPlayUrl use 80.
 */
public class BoxPlay2$Dt  implements Serializable{

    public int index;
    public String host;
    public String timestamp;
    public String bwType;
    public String port;
    public String key;
    public String remark;
}
