package com.zalnera.android.data.passport;

/**
 * Shared errorCode and message fields that the passport handlers fill from the XML response.
 */
public class ApiResult {

    /** 错误码 */
    public String errorCode;
    
    /** 提示语 */
    public String message;
}
