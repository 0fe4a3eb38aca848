/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.zalnera.android.data.model;

public class CrashUpModel {

}
