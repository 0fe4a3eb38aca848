/*
 * Declares an empty class with no fields or methods.
 */
package com.zalnera.android.data.stb;

public class STBService {
}
