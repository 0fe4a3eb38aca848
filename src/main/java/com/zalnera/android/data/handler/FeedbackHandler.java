/*
 * Declares an empty class that holds no state and defines no methods.
 */
package com.zalnera.android.data.handler;

public class FeedbackHandler {

}
