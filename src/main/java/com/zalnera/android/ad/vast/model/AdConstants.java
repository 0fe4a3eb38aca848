/*
 * Declares an empty public class with no fields, methods or constants.
 */
package com.zalnera.android.ad.vast.model;

public class AdConstants {
}
