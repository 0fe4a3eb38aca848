/*
 * Holds one follow flag on top of BaseModel; toString gives only "true" or "false".
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.BaseModel;

// 部落关注结果实体
public class FollowStatus extends BaseModel {

    private boolean followed;

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowed() {
        return followed;
    }

    @Override
    public String toString() {
        return followed + "";
    }
}
