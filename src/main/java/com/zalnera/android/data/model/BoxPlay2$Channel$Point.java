package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Ordered points; BoxPlay2 uses only the first item of each type.
 */
public class BoxPlay2$Channel$Point implements Serializable{
    public ArrayList<BoxPlay2$Channel$Point$Item> items = new ArrayList<BoxPlay2$Channel$Point$Item>();
}
