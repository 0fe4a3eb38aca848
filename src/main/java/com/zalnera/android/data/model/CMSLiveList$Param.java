package com.zalnera.android.data.model;

public class CMSLiveList$Param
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
