/*
 * Gathers device and network values once at construction and renders them as query parameters for
 * a play URL. The constructor reads each value from DeviceInfo2 and NetworkInfo2. toString then
 * joins them as name=value pairs, each starting with '&', so the result can be appended to a URL
 * that already has a query.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.content.Context;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.request.params.NetworkInfo2;

public class PlayUrlParams
{
  private String seekTime;
  private String telephoneNumber;
  private String userIp;
  private String spid;
  private String pid;
  private String preview;
  private String portalId;
  private String unicomBackupIp = null;
  private String svcType;
  private String if5x;
  private String enKey;

  public PlayUrlParams(Context context, String seekTime, String svcType)
  {
    this.seekTime = seekTime;
    this.if5x = DeviceInfo2.getIf5x(context);
    this.telephoneNumber = DeviceInfo2.getTelephoneNumber(context);
    this.userIp = DeviceInfo2.getUserIp(context);
    this.spid = DeviceInfo2.getSpid(context);
    this.pid = DeviceInfo2.getPid(context);
    this.preview = NetworkInfo2.getPreview(context);
    this.portalId = DeviceInfo2.getPortalId(context);
    this.svcType = svcType;
    this.enKey = DeviceInfo2.getEnKey(context);
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // Only the backup IP, seek time and service type are skipped when null. The other values are
    // always appended, so a null one prints as the text "null".
    if (this.unicomBackupIp != null)
      builder.append("&unicomBackupIP=" + this.unicomBackupIp);
    if (this.seekTime != null)
      builder.append("&seekTime=" + this.seekTime);
    // The order is fixed: with seekTime "30" and svcType null, the string starts
    // "&seekTime=30&if5x=" and ends with the "&enkey=" pair.
    builder.append("&if5x=" + this.if5x);
    builder.append("&telephoneNumber=" + this.telephoneNumber);
    builder.append("&userip=" + this.userIp);
    builder.append("&spid=" + this.spid);
    builder.append("&pid=" + this.pid);
    builder.append("&preview=" + this.preview);
    builder.append("&portalid=" + this.portalId);
    if (this.svcType != null)
      builder.append("&svctp=" + this.svcType);
    builder.append("&enkey=" + this.enKey);
    return builder.toString();
  }
}
