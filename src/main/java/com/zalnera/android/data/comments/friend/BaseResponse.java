/*
 * Plain holder for a parsed status, message and code; success marks a resStatus in the 2xx range.
 */
package com.zalnera.android.data.comments.friend;

public class BaseResponse {

    public String resStatus;
    public String msg;
    public String resCode;
    public boolean success;
}
