/*
 * Declares an empty interface; a class that implements it gains no methods.
 */
package com.zalnera.android.interfaces;

public interface DbDelHelper {

}
