/*
 * Receives either an error code and message, or the response bytes.
 */
package com.zalnera.vascommon.util;

public abstract interface HttpUtil$OnHttpListener {
   public abstract void onFailure(int code, String message);

   public abstract void onSuccess(byte[] data);
}
