/*
 * Passport request parameters listing third-party account ids together with their account type.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.data.passport.BasePassportParams;

import java.util.List;

public class ThirdUserQueryBean extends BasePassportParams {
    private List<String> snsIds;
    private String snsType;

    public List<String> getSnsIds() {
        return snsIds;
    }

    public String getSnsType() {
        return snsType;
    }

    public void setSnsIds(List<String> snsIds) {
        this.snsIds = snsIds;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    /**
     * Protected and passes null to BasePassportParams, so instances come only from subclasses or
     * this package.
     */
    protected ThirdUserQueryBean() {
        super(null);
    }
}
