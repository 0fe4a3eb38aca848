/*
 * Declares class WAYLive, which has no fields and no methods.
 */
package com.zalnera.android.data.way;

public class WAYLive {

}
