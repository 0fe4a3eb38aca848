/*
 * Serializable pair of public strings, both null until assigned.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * 关键字和值
 */
public class KeyValue implements Serializable {

  public String key;
  public String value;
}
