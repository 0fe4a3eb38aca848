/*
 * Declares a class with no fields or methods.
 */
package com.zalnera.android.ad.vast;

public class VastAdInfoParser {

}
