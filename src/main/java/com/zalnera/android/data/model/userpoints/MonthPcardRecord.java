/*
 * Serializable holder of a card map string and a count of days.
 */
package com.zalnera.android.data.model.userpoints;

import android.util.Log;

import java.io.Serializable;

public class MonthPcardRecord implements Serializable {
    private String cardMap;
    private int days;

    public String getCardMap() {
        return cardMap;
    }

    public int getDays() {
        return days;
    }

    public void setCardMap(String cardMap) {
        this.cardMap = cardMap;
        // Each set also writes the whole map to the verbose log under tag month, on the line after
        // the label.
        Log.v("month", "cardmap\n" + this.cardMap);
    }

    public void setDays(int days) {

        this.days = days;
    }

}
