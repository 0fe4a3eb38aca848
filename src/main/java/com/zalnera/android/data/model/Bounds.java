/*
 * Serializable holder of a rectangle's four integer edges, unchecked.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

public class Bounds implements Serializable {

  public int left;
  public int top;
  public int right;
  public int bottom;

}
