package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds file items; BoxPlay2 selects one by matching index against ft.
 */
public class BoxPlay2$Channel$File implements Serializable {
    public int fileId = 0;
    public ArrayList<BoxPlay2$Channel$Item> items = new ArrayList<BoxPlay2$Channel$Item>();
}
