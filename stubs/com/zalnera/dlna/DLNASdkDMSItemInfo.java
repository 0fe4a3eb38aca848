// Stand-in for the DLNA stack (a device SDK that can't be had): an item of a media server's folder.
package com.zalnera.dlna;

public class DLNASdkDMSItemInfo {
    public String titleName;
    public boolean isDirectory;
    public String objectId;
    public long fileSize;
}
