/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package com.zalnera.android.data.appchina.param;

public class SearchParam {

}
