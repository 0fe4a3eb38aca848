package com.zalnera.android.data.model.task;

/**
 * 执行任务接口结果
 *
 */
public class DoTaskResult extends ResponseResult {
    
    /** 任务结果 */
    public String taskResult;

}
