/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnera.android.data.appchina;

public class AppChinaCommon {

}
