/*
 * Pairs a name with a long time value, both fixed at construction.
 */
package com.zalnera.android.data.database;

public class NameTimePair {
    private String name;
    private long time;

    public NameTimePair(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
