/*
 * Declares an empty utility class with no fields or methods.
 */
package com.zalnera.vas.gamecenter.utils;

public class ImagUtils {
}
