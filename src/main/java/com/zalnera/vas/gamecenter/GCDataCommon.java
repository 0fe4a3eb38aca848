/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnera.vas.gamecenter;

public class GCDataCommon {
}
