/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.zalnera.vas.gamecenter.utils;

public class ThreadPool {

}
