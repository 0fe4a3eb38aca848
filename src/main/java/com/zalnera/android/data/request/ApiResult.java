/*
 * Holds the status fields and success flag that parseResult reads from a friend API reply.
 */
package com.zalnera.android.data.request;

public class ApiResult {
    public String resStatus;

    public String resCode;

    public String msg;

    public boolean success;
}
