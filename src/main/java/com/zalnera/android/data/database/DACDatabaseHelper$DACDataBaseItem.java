/*
 * Holds one row of the Dac_Failed table, with its id in index and its message in msg, as built by
 * the queries in DACDatabaseHelper.
 */
package com.zalnera.android.data.database;

public class DACDatabaseHelper$DACDataBaseItem {
    public int   index = 0;
    public String msg;

    public DACDatabaseHelper$DACDataBaseItem(int index, String msg) {
        this.index = index;
        this.msg = msg;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
