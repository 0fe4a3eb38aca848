/*
 * Serializable position as three doubles plus a place string; extras starts as an empty, mutable
 * map.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 地理位置内容
 */
public class Location implements Serializable {

  public double longitude;
  public double latitude;
  public double altitude;
  public String place;

  public HashMap<String, String> extras = new HashMap<String, String>();
}
