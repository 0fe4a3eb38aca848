/*
 * Serializable bundle of four public link strings, all null until assigned.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * 链接
 */
public class Link implements Serializable {

  public String icon;
  public String url;
  public String name;
  public String desc;
}
