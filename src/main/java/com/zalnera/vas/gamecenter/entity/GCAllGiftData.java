/*
 * Holds one batch of gift entries together with two counts, a total and a current size, all set by
 * the caller.
 */
package com.zalnera.vas.gamecenter.entity;

import java.util.ArrayList;

public class GCAllGiftData {
    private int total;
    private int curentSize;

    /**
     * Null until setList runs, and the getter returns the stored list itself, so callers share one
     * instance.
     */
    private ArrayList<GCGiftData> list;

    public int getCurentSize() {
        return curentSize;
    }

    public ArrayList<GCGiftData> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
    public void setCurentSize(int curentSize) {
        this.curentSize = curentSize;
    }
    public void setList(ArrayList<GCGiftData> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
