/*
 * Empty class with no fields or methods.
 */
package com.zalnera.android.data.unicom;

public class UnicomCard{
}
