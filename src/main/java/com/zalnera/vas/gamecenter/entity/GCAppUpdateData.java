/*
 * Update info; name and url start as empty strings, never null by default.
 */
package com.zalnera.vas.gamecenter.entity;

public class GCAppUpdateData {

    public String name = "";
    public String url = "";

    public int fileSize;
    public int versionCode;
}
