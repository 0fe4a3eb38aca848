/*
 * Declares an empty public class in the handler package, with no fields or methods.
 */
package com.zalnera.android.data.handler;

public class SearchLiveHandler$Constants {



}
