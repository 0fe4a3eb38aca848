package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * BoxPlay2 reads type "1" as the start time and type "2" as the end time.
 */
public class BoxPlay2$Channel$Point$Item implements Serializable{
    public int time = 0;
    public String type;
    public String label;
}
