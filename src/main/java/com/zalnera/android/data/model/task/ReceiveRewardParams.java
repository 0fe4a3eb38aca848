/*
 * Passport parameter type that adds no fields of its own.
 */
package com.zalnera.android.data.model.task;

import com.zalnera.android.data.passport.BasePassportParams;

public class ReceiveRewardParams extends BasePassportParams {

    /**
     * A null context here leaves the base version field unset.
     */
    protected ReceiveRewardParams() {
        super(null);
    }
}
