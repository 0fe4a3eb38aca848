/*
 * Bean for one catalog node: tlid identifies it and fatherTlid points to its parent. It also keeps
 * direct and total counts of sub-catalogs and videos. toString lists every value as a labeled
 * pair, and null remarks print as "/".
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

public class Catalog
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int fatherTlid;
  private String name;
  private String remark;
  private int subCatalogsCount = 0;
  private int subVideosAmount = 0;
  private int tlid;
  private int totalSubCatalogsCount = 0;
  private int totalSubVideosAmount = 0;

  public boolean hasRemark()
  {
    // Only null counts as missing, so an empty remark still counts as present.
    return this.remark != null;
  }

  public int getFatherTlid()
  {
    return this.fatherTlid;
  }

  public String getName()
  {
    return this.name;
  }

  public String getRemark()
  {
    return this.remark;
  }

  public int getSubCatalogsCount()
  {
    return this.subCatalogsCount;
  }

  public int getSubVideosAmount()
  {
    return this.subVideosAmount;
  }

  public int getTlid()
  {
    return this.tlid;
  }

  public int getTotalSubCatalogsCount()
  {
    return this.totalSubCatalogsCount;
  }

  public int getTotalSubVideosAmount()
  {
    return this.totalSubVideosAmount;
  }

  public void setFatherTlid(int fatherTlid)
  {
    this.fatherTlid = fatherTlid;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setRemark(String remark)
  {
    this.remark = remark;
  }

  public void setSubCatalogsCount(int subCatalogsCount)
  {
    this.subCatalogsCount = subCatalogsCount;
  }

  public void setSubVideosAmount(int subVideosAmount)
  {
    this.subVideosAmount = subVideosAmount;
  }

  public void setTlid(int tlid)
  {
    this.tlid = tlid;
  }

  public void setTotalSubCatalogsCount(int totalSubCatalogsCount)
  {
    this.totalSubCatalogsCount = totalSubCatalogsCount;
  }

  public void setTotalSubVideosAmount(int totalSubVideosAmount)
  {
    this.totalSubVideosAmount = totalSubVideosAmount;
  }

  @Override
  public String toString()
  {
    // Labels differ from the field names. Example: tlid 5, father 1, name "A", null remark and all
    // counts 0 give "[(tlid, 5), (father_tlid, 1), (name, A), (remark, /), (subtreeleft_count, 0),
    // (subtreeleft_totalcount, 0), (subv_count, 0), (subv_totalcount, 0)]".
    StringBuilder builder = new StringBuilder().append("[(tlid, ").append(getTlid()).append("), ").append("(father_tlid, ").append(getFatherTlid()).append("), ").append("(name, ").append(getName()).append("), ").append("(remark, ");
    String remark = hasRemark() ? getRemark() : "/";
    return builder.append(remark).append("), ").append("(subtreeleft_count, ").append(getSubCatalogsCount()).append("), ").append("(subtreeleft_totalcount, ").append(getTotalSubCatalogsCount()).append("), ").append("(subv_count, ").append(getSubVideosAmount()).append("), ").append("(subv_totalcount, ").append(getTotalSubVideosAmount()).append(")]").toString();
  }
}
