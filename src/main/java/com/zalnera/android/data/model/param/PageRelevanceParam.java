/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.zalnera.android.data.model.param;

public class PageRelevanceParam {
}
