/*
 * Extends the passport parameters with a task id, name, numeric type and a free extra field.
 */
package com.zalnera.android.data.model.task;

import com.zalnera.android.data.passport.BasePassportParams;

/**
 * 任务相关接口的基础参数
 *
 */
public class TaskBaseParams extends BasePassportParams {

    /** 任务Id */
    public String taskId;
    
    /** 任务描述 */
    public String taskName;
    
    /** 任务类型 */
    public int taskType;
    
    /** 扩展字段 */
    public String extra;

    /**
     * A null context means the base never reads the app version, so version stays null.
     */
    protected TaskBaseParams() {
        super(null);
    }
}
