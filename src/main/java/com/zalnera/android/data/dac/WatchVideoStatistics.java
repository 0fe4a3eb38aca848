/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnera.android.data.dac;

public class WatchVideoStatistics {
}
