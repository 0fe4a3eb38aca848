/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zalnera.android.data.handler;

public class LiveListHandler$Constants {}
