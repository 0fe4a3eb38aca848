/*
 * Pairs a list name with its match rows; Fixture leaves listdata null when the JSON lacks a
 * listdata array.
 */
package com.zalnera.android.data.sports.model.categorylist;

import java.util.List;

/**
 * 內容接口段[listdata]
 */
public class Fixture$Match$InnerMatch {
    String listname;
    List<Fixture$Match$InnerMatch$Data> listdata;

    public String getListname() {
        return listname;
    }

    public List<Fixture$Match$InnerMatch$Data> getListdata() {
        return listdata;
    }

}
