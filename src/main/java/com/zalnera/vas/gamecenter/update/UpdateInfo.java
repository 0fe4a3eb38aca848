/*
 * Update check result, filled by UpdateRequest from the server's url, ver, content and status
 * fields.
 */
package com.zalnera.vas.gamecenter.update;

public class UpdateInfo {
    public int version;
    public String url = "";
    public String content = "";
    public int status;
}
