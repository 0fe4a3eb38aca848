/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnera.android.data.comments.model.common;

public class FeedDetailBeanV2 {
}
