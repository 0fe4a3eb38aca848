package com.zalnera.android.data.sports.common;

/**
 * Declares no fields or methods; it exists only as a type.
 */
public class DataCommon {
}
