/*
 * Declares an empty class with no fields or methods.
 */
package com.zalnera.android.data.passport;

public class PassportHelper {
}
