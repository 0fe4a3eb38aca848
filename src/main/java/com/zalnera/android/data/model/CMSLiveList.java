/*
 * Keeps a list of Live entries for display. getCMSList recomputes every entry's status from its
 * start and end dates against the current time, then sorts the stored list in place. The sort puts
 * live entries first, then booked, then ended, with ties ordered by start date. Live parses its
 * "yyyy-MM-dd HH:mm:ss" start and end strings through ParseUtil.parseDate on first use and caches
 * the Date.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import com.zalnera.android.network.ParseUtil;
public class CMSLiveList
  implements Serializable
{
  public static final String TAG = CMSLiveList.class.getSimpleName();
  private static final long serialVersionUID = 9110167073172407933L;
  private ArrayList<Live> lives = new ArrayList<Live>();

  private void updateLiveStatuses(ArrayList<Live> list)
  {
    // Example: start 10:00, end 12:00 and now 11:00 gives 直播中. Now 09:00 gives 预订, and now 13:00
    // gives 已结束.
    Date now = new Date();
    for (Live live : list)
    {
      Date startDate = live.getStartDate();
      Date endDate = live.getEndDate();
      // An entry missing either date gets 不确定. This value matches none of the ordered statuses in
      // compareLive, so it sorts after all the others.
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

  public void addLive(Live live)
  {
    this.lives.add(live);
  }

  public ArrayList<Live> getCMSList()
  {
    // Statuses must be set before sorting, because compareLive calls getStatus().equals and would
    // fail on a null status. The list returned is the same instance, now reordered.
    if ((this.lives != null) && (!this.lives.isEmpty()))
    {
      updateLiveStatuses(this.lives);
      Collections.sort(this.lives);
    }
    return this.lives;
  }

  public void setCMSList(ArrayList<Live> lives)
  {
    this.lives = lives;
  }

  @Override
  public String toString()
  {
    // Can be null only after setCMSList(null).
    if (this.lives == null)
      return null;
    String result = "";
    for (Live live : this.lives)
      result = result + live.toString();
    return result;
  }

    public static class Live
      implements Serializable, Comparable
    {
      private static final long serialVersionUID = -6863255238146418989L;
      private String endTime;
      private Date endDate;
      private String id;
      private String imgUrl;
      private String startTime;
      private Date startDate;
      private String status;
      private String subTitle;
      private String title;
      private String type;

      /** Orders by status (live, booked, ended) first, then by start date. */
      public int compareLive(Live other)
      {
        // Two entries with the same status fall through to start-date order. If either date is
        // missing the result is 0 and their relative order is left alone.
        int result = -1;
        if (!getStatus().equals(other.getStatus()))
        {
          if ("直播中".equals(getStatus()))
            return result;
          if ("直播中".equals(other.getStatus()))
            return 1;
          if ("预订".equals(getStatus()))
            return result;
          if ("预订".equals(other.getStatus()))
            return 1;
          if ("已结束".equals(getStatus()))
            return result;
          if ("已结束".equals(other.getStatus()))
            return 1;
        }
        Date localStartDate = getStartDate();
        Date otherStartDate = other.getStartDate();
        result = (localStartDate != null) && (otherStartDate != null) ? localStartDate.compareTo(otherStartDate) : 0;
        return result;
      }

      /**
       * Returns this so calls can chain. The date is cached by getEndDate, so changing the text
       * after that first call does not refresh it.
       */
      public Live setEndTimeChain(String endTime)
      {
        this.endTime = endTime;
        return this;
      }

      public Live setSubTitleChain(String subTitle)
      {
        this.subTitle = subTitle;
        return this;
      }

      public Live setTitleChain(String title)
      {
        this.title = title;
        return this;
      }

      public Live setTypeChain(String type)
      {
        this.type = type;
        return this;
      }

      public Live setStartTimeChain(String startTime)
      {
        this.startTime = startTime;
        return this;
      }

      @Override
      public int compareTo(Object other)
      {
        // Casts without a check: a non-Live argument throws ClassCastException.
        return compareLive((Live)other);
      }

      public Date getEndDate()
      {
        // Parsed once. If parsing yields null, the next call tries again.
        if (this.endDate == null)
          this.endDate = ParseUtil.parseDate(this.endTime, "yyyy-MM-dd HH:mm:ss");
        return this.endDate;
      }

      public String getEndTime()
      {
        return this.endTime;
      }

      public String getID()
      {
        return this.id;
      }

      public String getImgURL()
      {
        return this.imgUrl;
      }

      public Date getStartDate()
      {
        if (this.startDate == null)
          this.startDate = ParseUtil.parseDate(this.startTime, "yyyy-MM-dd HH:mm:ss");
        return this.startDate;
      }

      public String getStartTime()
      {
        return this.startTime;
      }

      public String getStatus()
      {
        return this.status;
      }

      public String getSubTitle()
      {
        return this.subTitle;
      }

      public String getTitle()
      {
        return this.title;
      }

      public String getType()
      {
        return this.type;
      }

      public void setID(String id)
      {
        this.id = id;
      }

      public void setImgURL(String imgUrl)
      {
        this.imgUrl = imgUrl;
      }

      public void setStatus(String status)
      {
        this.status = status;
      }

      @Override
      public String toString()
      {
        return String.format("CSMLiveList.Live(%s, %s, %s, %s, %s)", this.id, this.title, this.subTitle, this.startTime, this.endTime);
      }
    }

    /**
     * Simple date and type pair with plain accessors.
     */
    public static class Param
    {
      private String date;
      private String type;

      public String getDate()
      {
        return this.date;
      }

      public String getType()
      {
        return this.type;
      }

      public void setDate(String date)
      {
        this.date = date;
      }

      public void setType(String type)
      {
        this.type = type;
      }
    }
}
