package com.zalnera.android.data.dac.search;

/**
 * It has no members; the bundle upload runs in SearchDACSendTask.
 */
public class SearchDAC {
}
