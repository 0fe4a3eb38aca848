/*
 * Declares a class with no fields or methods.
 */
package com.zalnera.android.ad.util;

public class AdUtil {

}
