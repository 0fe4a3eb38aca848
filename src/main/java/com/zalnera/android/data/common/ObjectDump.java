/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.zalnera.android.data.common;

public class ObjectDump {
}
