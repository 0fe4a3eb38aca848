/*
 * Holds one search keyword together with the searchtime used to order, trim and evict entries in
 * the SearchRecord table.
 */
package com.zalnera.android.data.database;

public class SearchRecord {
    private String keyword = null;
    private long searchTime = 0L;

    public SearchRecord(String keyword, long searchTime) {
        this.keyword = keyword;
        this.searchTime = searchTime;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public long getSearchTime() {
        return this.searchTime;
    }
}
