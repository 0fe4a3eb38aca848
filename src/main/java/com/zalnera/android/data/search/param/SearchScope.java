/*
 * Declares a JSON parameter subclass that adds no fields or methods.
 */
package com.zalnera.android.data.search.param;

public class SearchScope extends JsonParam {

}
