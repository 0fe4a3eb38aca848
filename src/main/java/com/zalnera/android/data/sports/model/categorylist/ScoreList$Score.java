/*
 * Serializable named group of standings rows; ScoreList leaves listdata null when the JSON entry
 * has no listdata array.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.io.Serializable;
import java.util.List;

public class ScoreList$Score implements Serializable{
    String listname;
    List<ScoreList$Score$ListData> listdata;

    public String getListname() {
        return listname;
    }

    public List<ScoreList$Score$ListData> getListdata() {
        return listdata;
    }

}
