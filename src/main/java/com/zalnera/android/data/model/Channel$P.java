/*
 * Holds one item of Channel.entries: the cid and recId identifiers, title, image, click type,
 * integer display, editable and type values, and tInfo. Each is read and written through a plain
 * getter and setter with no checks.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

public class Channel$P
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String cid;
  private String clickType;
  private int display;
  private int editable;
  private String img;
  private String recId;
  private String title;
  private int type;
  private String tInfo;

  public String getCid()
  {
    return this.cid;
  }

  public String getClickType()
  {
    return this.clickType;
  }

  public int getDisplay()
  {
    return this.display;
  }

  public int getEditable()
  {
    return this.editable;
  }

  public String getImg()
  {
    return this.img;
  }

  public String getRecId()
  {
    return this.recId;
  }

  public String getTitle()
  {
    return this.title;
  }

  public int getType()
  {
    return this.type;
  }

  /**
   * The accessor names keep the field's lower-case t (gettInfo/settInfo, not getTInfo), so callers
   * must use this exact spelling.
   */
  public String gettInfo()
  {
    return this.tInfo;
  }

  public void setCid(String cid)
  {
    this.cid = cid;
  }

  public void setClickType(String clickType)
  {
    this.clickType = clickType;
  }

  public void setDisplay(int display)
  {
    this.display = display;
  }

  public void setEditable(int editable)
  {
    this.editable = editable;
  }

  public void setImg(String img)
  {
    this.img = img;
  }

  public void setRecId(String recId)
  {
    this.recId = recId;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public void settInfo(String tInfo)
  {
    this.tInfo = tInfo;
  }
}
