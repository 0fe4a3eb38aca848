/*
 * Passport parameter type that adds no fields of its own.
 */
package com.zalnera.android.data.model.task;

import com.zalnera.android.data.passport.BasePassportParams;

/**
 * 执行任务接口参数
 *
 */
public class DoTaskParms extends BasePassportParams {

    /**
     * A null context here leaves the base version field unset.
     */
    protected DoTaskParms() {
        super(null);
    }
}
