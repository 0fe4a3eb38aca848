/*
 * Declares an empty search model class with no fields or methods.
 */
package com.zalnera.android.data.search.model;

public class Program {

}
