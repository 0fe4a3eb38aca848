/*
 * Describes a channel by id, name, an editable flag, an image type and a show count, and holds its
 * entries as Channel$P items.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Channel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int editable;
  private String id;
  private int imgtype;
  private String name;
  /**
   * Unlike the other fields, this list is public, has no accessors and no initializer, so it stays
   * null until a caller assigns it.
   */
  public ArrayList<Channel$P> entries;
  private int showcount;

  public int getEditable()
  {
    return this.editable;
  }

  public String getId()
  {
    return this.id;
  }

  public int getImgtype()
  {
    return this.imgtype;
  }

  public String getName()
  {
    return this.name;
  }

  public int getShowcount()
  {
    return this.showcount;
  }

  public void setEditable(int editable)
  {
    this.editable = editable;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setImgtype(int imgtype)
  {
    this.imgtype = imgtype;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setShowcount(int showcount)
  {
    this.showcount = showcount;
  }
}
