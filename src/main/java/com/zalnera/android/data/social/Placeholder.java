/*
 * Empty class with no fields or methods.
 */
package com.zalnera.android.data.social;

public class Placeholder {
}
