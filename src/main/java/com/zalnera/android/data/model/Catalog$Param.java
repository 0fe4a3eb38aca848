package com.zalnera.android.data.model;

/**
 * Holds a treeleftid and rank pair. There is no other constructor, so the field defaults of 1 and
 * 0 are always replaced by the constructor arguments.
 */
public class Catalog$Param
{
  private int rank = 1;
  private int treeleftid = 0;

  public Catalog$Param(int treeleftid, int rank)
  {
    this.treeleftid = treeleftid;
    this.rank = rank;
  }

  public int getRank()
  {
    return this.rank;
  }

  public int getTreeleftid()
  {
    return this.treeleftid;
  }

  public void setRank(int rank)
  {
    this.rank = rank;
  }

  public void setTreeleftid(int treeleftid)
  {
    this.treeleftid = treeleftid;
  }
}
