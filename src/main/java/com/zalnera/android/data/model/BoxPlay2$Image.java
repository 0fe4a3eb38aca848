package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * Size and position fields, all 0 until they are set.
 */
public class BoxPlay2$Image implements Serializable {
    
    public int width = 0;
    public int height = 0;
    public int x = 0;
    public int y = 0;
    
}
