package com.zalnera.android.data.model;

import com.zalnera.android.network.ParseUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * The start and end strings are turned into dates only when getStartDate or getEndDate is first
 * called.
 */
public class CMSLiveList$Live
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
  public int compareLive(CMSLiveList$Live other)
  {
    int result = -1;
    // getStatus() must be non-null here, and getCMSList sets it before sorting. The order is live,
    // then booked, then ended. Equal statuses, or a status outside these three, fall through to
    // the date order below.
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
    // Ascending by start date; if either date is missing, the two count as equal.
    result = (localStartDate != null) && (otherStartDate != null) ? localStartDate.compareTo(otherStartDate) : 0;
    return result;
  }

  /**
   * Chain setters return this so several calls can be written in one expression.
   */
  public CMSLiveList$Live setEndTimeChain(String endTime)
  {
    this.endTime = endTime;
    return this;
  }

  public CMSLiveList$Live setSubTitleChain(String subTitle)
  {
    this.subTitle = subTitle;
    return this;
  }

  public CMSLiveList$Live setTitleChain(String title)
  {
    this.title = title;
    return this;
  }

  public CMSLiveList$Live setTypeChain(String type)
  {
    this.type = type;
    return this;
  }

  public CMSLiveList$Live setStartTimeChain(String startTime)
  {
    this.startTime = startTime;
    return this;
  }

  @Override
  public int compareTo(Object other)
  {
    return compareLive((CMSLiveList$Live)other);
  }

  public Date getEndDate()
  {
    // Parsed with yyyy-MM-dd HH:mm:ss and cached; if the parse gives null, it is tried again on
    // the next call.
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
