package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class CMSLiveList
  implements Serializable
{
  public static final String TAG = CMSLiveList.class.getSimpleName();
  private static final long serialVersionUID = 9110167073172407933L;
  private ArrayList<CMSLiveList$Live> lives = new ArrayList<CMSLiveList$Live>();

  /**
   * Status comes from comparing the start and end dates with the current time. A missing date
   * gives the undetermined status, a future start gives booked, a past end gives ended, and
   * anything else gives live.
   */
  private void updateLiveStatuses(ArrayList<CMSLiveList$Live> list)
  {
    Date now = new Date();
    for (CMSLiveList$Live live : list)
    {
      Date startDate = live.getStartDate();
      Date endDate = live.getEndDate();
      if ((startDate == null) || (endDate == null))
      {
        live.setStatus("不确定");
        continue;
      }
      if (startDate.compareTo(now) > 0)
      {
        live.setStatus("预订");
        continue;
      }
      if (endDate.compareTo(now) < 0)
      {
        live.setStatus("已结束");
        continue;
      }
      live.setStatus("直播中");
    }
  }

  public void addLive(CMSLiveList$Live live)
  {
    this.lives.add(live);
  }

  /**
   * Statuses are refreshed before sorting because compareLive ranks by status first. The list is
   * sorted in place and then returned.
   */
  public ArrayList<CMSLiveList$Live> getCMSList()
  {
    if ((this.lives != null) && (!this.lives.isEmpty()))
    {
      updateLiveStatuses(this.lives);
      Collections.sort(this.lives);
    }
    return this.lives;
  }

  public void setCMSList(ArrayList<CMSLiveList$Live> lives)
  {
    this.lives = lives;
  }

  @Override
  public String toString()
  {
    if (this.lives == null)
      return null;
    String result = "";
    for (CMSLiveList$Live live : this.lives)
      result = result + live.toString();
    return result;
  }
}
