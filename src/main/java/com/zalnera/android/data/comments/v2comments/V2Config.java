/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.zalnera.android.data.comments.v2comments;

public class V2Config {
}
