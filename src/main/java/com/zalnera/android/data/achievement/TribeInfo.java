/*
 * Tribe detail record with id, name, icon and description, plus a list of sub-items created empty
 * in the constructor. Name and description start as empty strings; id and icon start as null.
 */
package com.zalnera.android.data.achievement;

import java.util.ArrayList;

// 部落详情实体
public class TribeInfo {
    private ArrayList<PostDetailBase> subItems;
    private String tribeId; //部落id
    private String tribeName = "";//部落名称
    private String tribeIcon; //图标地址
    private String tribeDesc = "";//描述

    public TribeInfo() {
        subItems = new ArrayList<PostDetailBase>();
    }

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public String getTribeName() {
        return tribeName;
    }

    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    public String getTribeIcon() {
        return tribeIcon;
    }

    public void setTribeIcon(String tribeIcon) {
        this.tribeIcon = tribeIcon;
    }

    /**
     * Equality compares tribe ids only, so two records with the same id but different names count
     * as equal.
     */
    @Override
    public boolean equals(Object o) {
        return tribeId.equals(((TribeInfo) o).getTribeId());
    }
}
