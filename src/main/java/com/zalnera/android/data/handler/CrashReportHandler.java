/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zalnera.android.data.handler;

public class CrashReportHandler {

}
