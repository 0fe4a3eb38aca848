/*
 * A public utility class here that declares no fields or methods.
 */
package com.zalnera.vascommon.util;

public class ServerApiUtil {
}
