package com.zalnera.android.data.model.task;

/**
 * 接口返回值基类
 *
 */
public class ResponseResult {
    
    /** 结果码 */
    public String code;
    
    /** 提示语 */
    public String message;

}
