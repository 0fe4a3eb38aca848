/*
 * Data for one history row: display title, time text, url, and the database id used as the
 * selection key.
 */
package com.zalnera.androidphone.ui.browser;

class HistoryEntry {

    final BrowserSearchHistoryActivity activity;

    public String title;

    public String time;

    public String url;

    public int id;

    HistoryEntry(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }
}
