/*
 * Declares a class with no fields or methods of its own.
 */
package com.zalnera.android.data.comments;

public class HttpService {
}
