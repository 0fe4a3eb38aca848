package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * x, y and scale are 0 until set, and extras starts as an empty map.
 */
public class BoxPlay2$Logo implements Serializable {
    public String url;
    public double x = 0;
    public double y = 0;
    public double scale;
    public HashMap<String, String> extras = new HashMap<String, String>();
}
