/*
 * Holds one game category as three strings, an id, a name and a sort value, each read and written
 * through its own getter and setter with no checks; the sort value is text, so ordering by it is
 * left to the caller, and every field starts null.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * 
 * <b>PackageName:</b> com.zalnera.android.data.model <br>
 * <b>ClassName:</b> GameListSortItem <br>
 * <b>Description:</b> 游戏分类 <br>
 * 
 */
public class GameListSortItem implements Serializable {

    private static final long serialVersionUID = 4984141561699721030L;

    private String gId;
    /**
     * 游戏分类名称
     */
    private String gsName;
    private String gSort;

    /***
     * 游戏分类名
     * 
     * @return
     */
    public String getGsName() {
        return gsName;
    }

    public String getgId() {
        return gId;
    }

    /***
     * 游戏分类排序
     * 
     * @return
     */
    public String getgSort() {
        return gSort;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public void setgSort(String gSort) {
        this.gSort = gSort;
    }

}
