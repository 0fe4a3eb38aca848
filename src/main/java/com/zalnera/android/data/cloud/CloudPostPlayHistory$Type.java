/*
 * Defines two list kinds, each carrying the code that CloudPostPlayHistory puts into the type slot
 * of its sync URL.
 */
package com.zalnera.android.data.cloud;

public enum CloudPostPlayHistory$Type {
 RECENT("Recent"), FAVORITE("Favorites");
 private final String code;

 private CloudPostPlayHistory$Type(String code) {
  this.code = code;
 }

 public String getCode() {
  return code;
 }
}
